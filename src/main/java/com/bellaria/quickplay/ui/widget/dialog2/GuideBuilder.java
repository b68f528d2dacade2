/*
 * Shows a full-screen guide overlay over an Activity's window: the setters forward to one
 * GuideConfig, and show builds a GuideView from the first queued config and places it on top of
 * the decor view. When the overlay dismisses, the builder drops that config and shows the next one
 * if more than one was queued at the time show ran. Highlights capture view positions when
 * addHighlight is called, so target views must already be laid out.
 */
package com.bellaria.quickplay.ui.widget.dialog2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bellaria.quickplay.R;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    private List<GuideConfig> configs;
    private GuideConfig currentConfig;

    private Context context;
    private ViewGroup decorView;
    private GuideView guideView;
    private boolean hasMultiple;

    public GuideBuilder(Context context) {
        this.context = context;
        initConfig();
    }

    private void initConfig() {
        // The context must be an Activity, or this cast throws ClassCastException.
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        configs = new ArrayList<>();

        currentConfig = new GuideConfig();
        configs.add(currentConfig);

    }

    public GuideBuilder setDismissOnTouch(boolean dismiss) {
        currentConfig.setDismissOnTouch(dismiss);
        return this;
    }


    public GuideBuilder setHighlightClickListener(View.OnClickListener listener) {
        currentConfig.setHighlightClickListener(listener);
        return this;
    }

    /**
     * The view's screen position and size are measured now, inside the Highlight constructor, not
     * at show time.
     */
    public GuideBuilder addHighlight(View view, int[] paddings, int shape, GuideConfig.TipInfo tip) {
        currentConfig.addHighlight(view, paddings, shape, tip);
        return this;
    }

    public void show() {
        // Recomputed on each show, so the chain stops once a single config remains: with two
        // queued, the first dismissal shows the second and the second dismissal ends it.
        hasMultiple = configs.size() > 1;

        GuideConfig config = configs.get(0);

        guideView = new GuideView(context, config);
        guideView.setId(R.id.guide_view);

        if (decorView instanceof FrameLayout) {
            // -1 is MATCH_PARENT for both dimensions; adding at getChildCount places the overlay
            // last, so it draws above and receives touches before the rest of the window.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
            decorView.addView(guideView, decorView.getChildCount(), params);
        } else {
            // When the decor view is not a FrameLayout, a new FrameLayout takes its place and
            // layout params in its parent and then holds the decor view as a full-size child.
            FrameLayout root = new FrameLayout(context);

            ViewGroup contentParent = (ViewGroup) decorView.getParent();
            contentParent.removeView(decorView);
            contentParent.addView(root, decorView.getLayoutParams());

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
            root.addView(decorView, params);
        }

        guideView.addTips();

        guideView.setDismissListener(new GuideView.OnDismissListener() {
            @Override
            public void onDismiss() {
                guideView = null;

                if (hasMultiple) {
                    configs.remove(0);
                    show();
                }
            }
        });
    }

}
