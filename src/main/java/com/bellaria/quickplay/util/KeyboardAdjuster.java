/*
 * Resizes an activity's content layout to follow the soft keyboard. attach registers a global
 * layout listener on the first child of android.R.id.content, so it needs setContentView to have
 * run first. On each layout pass the height of the window's visible frame is compared with the
 * last one seen. When more than a quarter of the root view is hidden, the child's height becomes
 * the visible height; otherwise it goes back to the full root height.
 */
package com.bellaria.quickplay.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardAdjuster {
    private View contentView;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentParams;

    public static void attach(Activity activity) {
        new KeyboardAdjuster(activity);
    }

    private KeyboardAdjuster(Activity activity) {
        FrameLayout parent = activity.findViewById(android.R.id.content);
        contentView = parent.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        adjustContentHeight();
                    }
                }
        );
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustContentHeight() {
        int visibleHeight = getVisibleHeight();
        // Comparing with the last height keeps the requestLayout below from resizing again on the
        // layout pass it triggers; the field starts at 0, so the first pass always adjusts.
        if (visibleHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDifference = rootViewHeight - visibleHeight;
            // Example: root 2000 and visible 1200 give a difference of 800, above 500, so the
            // height becomes 1200; visible 1900 gives 100, so the height returns to 2000.
            if (heightDifference > (rootViewHeight / 4)) {
                // Keyboard is pulled up
                contentParams.height = rootViewHeight - heightDifference;
            } else {
                // Keyboard is down
                contentParams.height = rootViewHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }
}
