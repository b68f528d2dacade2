/*
 * Draws a mask in the config's color over its whole area with holes cut for each highlight of a
 * GuideConfig, inflates tip layouts next to the highlights, and turns touches into highlight
 * clicks or dismissal. onDraw rebuilds the mask on every draw by XOR-ing one reused hole path per
 * highlight into a full-size rectangle. dismissGuide removes the view from its parent and then
 * notifies the OnDismissListener that GuideBuilder uses to chain pages.
 */
package com.bellaria.quickplay.ui.widget.dialog2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bellaria.quickplay.util.WindowUtils;

class GuideView extends FrameLayout {

    private GuideConfig config;

    private Path backgroundPath;
    private Path holePath;
    private Paint paint;


    public GuideView(Context context, GuideConfig guideConfig) {
        super(context);

        config = guideConfig;

        initView();
    }

    private void initView() {
        int maskColor = config.getMaskColor();

        backgroundPath = new Path();
        holePath = new Path();
        paint = new Paint();

        paint.setColor(maskColor);
        paint.setDither(true);
        paint.setAntiAlias(true);


        // FrameLayout skips onDraw by default; clearing willNotDraw makes the mask paint.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both paths are reset so each draw starts from scratch instead of stacking holes from the
        // previous frame.
        backgroundPath.reset();
        holePath.reset();

        // 画背景
        backgroundPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);

        // 画目标
        for (GuideConfig.Highlight highlight : config.getHighlights()) {
            // buildHolePath resets and refills the one shared holePath; the op call copies its
            // shape into backgroundPath, so the next highlight can reuse it.
            Path path = buildHolePath(highlight, holePath);

            // Path.op exists only from API 19; below it the mask is drawn with no holes. With XOR,
            // two overlapping highlights fill their overlap back in.
            if (android.os.Build.VERSION.SDK_INT >= 19){
                backgroundPath.op(path, Path.Op.XOR);
            }
        }

        canvas.drawPath(backgroundPath,paint);
    }

    private Path buildHolePath(GuideConfig.Highlight highlight, Path holePath) {
        // Shapes 33 to 36 are the only ones drawn; any other value leaves the path empty and cuts
        // no hole.
        holePath.reset();
        switch (highlight.getShape()) {
            case 33: {
                // Circle centered on the rect with the highlight's radius, half the rect's larger
                // side.
                holePath.addCircle(highlight.getRect().centerX(), highlight.getRect().centerY(), highlight.getRadius(), Path.Direction.CW);
                break;
            }
            case 34: {
                holePath.addOval(highlight.getRect(), Path.Direction.CW);
                break;
            }
            case 35: {
                holePath.addRect(highlight.getRect(), Path.Direction.CW);
                break;
            }
            case 36: {
                // Horizontally mirrored about the screen center, inset 6 px top and bottom, with
                // corner radius 30. Example: rect.left 20 on a 1080-wide screen gives a round rect
                // from x 20 to 1060.
                holePath.addRoundRect(new RectF(highlight.getRect().left - 0, highlight.getRect().top+6, WindowUtils.getScreenWidth() - highlight.getRect().left, highlight.getRect().bottom-6), 30, 30, Path.Direction.CW);
                
                break;
            }
        }
        return holePath;
    }

    public void addTips() {
        for (GuideConfig.Highlight highlight : config.getHighlights()) {
            // Null highlights, null tips and tips with layoutRes -1 are skipped.
            if (highlight != null && highlight.getTip() != null && highlight.getTip().layoutRes != -1) {
                addTip(highlight.getTip(), highlight.getRect());
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is acted on, but returning true for every event keeps the whole gesture
        // coming here and stops it from reaching views beneath the overlay.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (config.getHighlightClickListener() != null) {
                float x = event.getX();
                float y = event.getY();

                // getX and getY are in this view's space and are tested against the rects
                // GuideConfig computed; the first hit fires the highlight listener and dismisses
                // the overlay whatever dismissOnTouch says.
                for (RectF rectF : config.getHighlightRects()) {
                    if (rectF.contains(x, y)) {
                        config.getHighlightClickListener().onClick(this);
                        dismissGuide();
                        return super.onTouchEvent(event);
                    }
                }
            }
            // Reached for a touch outside every highlight rect, or for any touch when there is no
            // highlight listener.
            if (config.getOutsideClickListener() != null) {
                config.getOutsideClickListener().onClick(this);
            }
            // With dismissOnTouch false this path leaves the overlay up; a highlight hit or a tip
            // button still closes it.
            if (config.isDismissOnTouch()) {
                dismissGuide();
            }
        }
        return true;
    }

    private void dismissGuide() {
        ViewGroup parent = (ViewGroup) getParent();
        // A FrameLayout or RelativeLayout parent stays in place. Otherwise the parent is taken as
        // a wrapper: its first child is moved back into the grandparent with the wrapper's layout
        // params.
        if (parent instanceof RelativeLayout || parent instanceof FrameLayout) {
            parent.removeView(this);
        } else {
            parent.removeView(this);

            View decorView = parent.getChildAt(0);
            ViewGroup grandParent = (ViewGroup) parent.getParent();
            grandParent.removeView(parent);
            grandParent.addView(decorView, parent.getLayoutParams());
        }

        // Notified after removal; GuideBuilder's listener may show the next page from here.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void addTip(GuideConfig.TipInfo tip, RectF rect) {
        // Inflating against this FrameLayout with attach false gives the tip
        // FrameLayout.LayoutParams, which the cast below relies on.
        View tipView = LayoutInflater.from(getContext()).inflate(tip.layoutRes, this, false);

        int width = ViewSize.measureWidth(tipView);
        int height = ViewSize.measureHeight(tipView);

        GuideConfig.TipInfo.TipMargin margin;
        // A null margin behaves as all zeros.
        if (tip.margin == null) {
            margin = new GuideConfig.TipInfo.TipMargin(0, 0, 0, 0);
        } else {
            margin = tip.margin;
        }

        LayoutParams params = (LayoutParams) tipView.getLayoutParams();

        // horizontalAnchor 1 places the tip right of the rect and 2 left of it, each with
        // verticalAnchor 3 aligning to the rect's top, 4 placing it under the bottom, and anything
        // else using margin.top from this view's top. Example for 2: rect.left 400, tip width 150,
        // margin.right 10 give leftMargin 240.
        switch (tip.horizontalAnchor) {
            // 提示在高亮区域右侧
            case 1: {
                params.leftMargin = (int) (rect.right + margin.left);

                switch (tip.verticalAnchor) {
                    case 3: {
                        params.topMargin = (int) (rect.top + margin.top);
                        break;
                    }
                    case 4: {
                        params.topMargin = (int) (rect.bottom + margin.top);
                        break;
                    }
                    default: {
                        params.topMargin = margin.top;
                        break;
                    }
                }
                break;
            }
            // 提示在高亮区域左侧
            case 2: {
                params.leftMargin = (int) (rect.left - width - margin.right);

                switch (tip.verticalAnchor) {
                    case 3: {
                        params.topMargin = (int) (rect.top + margin.top);
                        break;
                    }
                    case 4: {
                        params.topMargin = (int) (rect.bottom + margin.top);
                        break;
                    }
                    default: {
                        params.topMargin = margin.top;
                        break;
                    }
                }
                break;
            }
            case 5:{
                // With r as half the rect's larger side, the tip's bottom sits r/2 below the
                // rect's bottom and its left edge at r/4. Example: rect (100, 200, 300, 260) and
                // tip height 80 give r 100, topMargin 260 - 80 + 50 = 230, leftMargin 25.
                params.topMargin = (int) (rect.bottom) - height + (int) Math.max((rect.right - rect.left) / 2, (rect.bottom - rect.top) / 2) / 2;

                params.leftMargin = (int) Math.max((rect.right - rect.left) / 2, (rect.bottom - rect.top) / 2) / 4;
                break;
            }
            case 6:{
                params.topMargin = (int) (rect.bottom) - height + (int) Math.max((rect.right - rect.left) / 2, (rect.bottom - rect.top) / 2) / 2;

                // Same vertical placement as case 5; horizontally the tip's right edge sits r/2
                // past the rect's right. Example: rect.right 300, width 120, r 100 give leftMargin
                // 230.
                params.leftMargin = (int) (rect.right) - width + (int) Math.max((rect.right - rect.left) / 2, (rect.bottom - rect.top) / 2) / 2;
                break;
            }
            case 7:{
                // Only the top changes, putting the tip's bottom on the rect's bottom; leftMargin
                // keeps whatever the inflated layout set.
                params.topMargin = (int) (rect.bottom) - height ;
                break;
            }
            default:{
                // Unknown anchors place the tip by its margins alone, relative to this view's
                // top-left.
                params.leftMargin = margin.left;
                params.topMargin = margin.top;
                params.rightMargin = margin.right;
                params.bottomMargin = margin.bottom;
            }

        }

        tipView.setLayoutParams(params);

        // The overlay is dismissed before the highlight listener runs, and the listener receives
        // the button rather than the overlay.
        int btnId = tip.confirmId;        if (btnId != -1) {
            tipView.findViewById(btnId).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissGuide();

                    if (config.getHighlightClickListener() != null) {
                        config.getHighlightClickListener().onClick(v);
                    }
                }
            });
        }

        addView(tipView, params);


        //二次提醒
        if (tip.secondLayoutRes!=-1){

            // The second tip is inflated the same way and placed 100 px below the highlight; its
            // button behaves like the first tip's button.
            View tipView2 = LayoutInflater.from(getContext()).inflate(tip.secondLayoutRes, this, false);
            int width2 = ViewSize.measureWidth(tipView2);
            LayoutParams params2 = (LayoutParams) tipView2.getLayoutParams();
            params2.topMargin = (int) rect.bottom +100 ;

            int btnId2 = tip.secondConfirmId;
            tipView2.findViewById(btnId2).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissGuide();

                    if (config.getHighlightClickListener() != null) {
                        config.getHighlightClickListener().onClick(v);
                    }
                }
            });

            addView(tipView2, params2);

        }

    }

    /**
     * Set by GuideBuilder.show after addTips; dismissGuide calls it after each removal.
     */
    private OnDismissListener dismissListener;

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnDismissListener {

        public void onDismiss();

    }


}
