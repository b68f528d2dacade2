/*
 * Holds the settings for one guide overlay page: the highlighted views with their shapes and tips,
 * the touch rectangles GuideView tests clicks against, the mask color, the click listeners and the
 * dismiss-on-touch flag. Each addHighlight builds a Highlight, which measures its view's screen
 * bounds with padding, then computes a matching touch rectangle, so getHighlights and
 * getHighlightRects grow by one entry each. TipInfo and TipMargin are plain holders that
 * GuideView.addTip reads to place each tip layout.
 */
package com.bellaria.quickplay.ui.widget.dialog2;

import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideConfig {

    /**
     * 高亮区域
     */
    private List<Highlight> highlights = new ArrayList<>();
    /**
     * 为高亮区域分配的RectF矩形
     */
    private List<RectF> highlightRects;
    /**
     * 普通区域的背景颜色
     */
    private int maskColor;

    private View.OnClickListener outsideClickListener;
    private View.OnClickListener highlightClickListener;

    /**
     * 点击时，是否取消显示引导层
     */
    private boolean dismissOnTouch;


    /**
     * Sets defaults: an empty touch-rect list, a mask color parsed once from a constant, and
     * dismissOnTouch true.
     */
    public GuideConfig() {
        highlightRects = new ArrayList<>();


        maskColor = Color.parseColor("#aa000000");

        dismissOnTouch = true;
    }


    public GuideConfig setDismissOnTouch(boolean dismiss) {
        this.dismissOnTouch = dismiss;
        return this;
    }


    /**
     * The paddings array is read as {horizontal, vertical}; null means no padding.
     */
    public GuideConfig addHighlight(View view, int[] paddings, int shape, GuideConfig.TipInfo tip) {

        Highlight highlight = new Highlight(view, paddings, shape, tip);

        highlights.add(highlight);

        computeRect(highlight);

        return this;
    }

    /**
     * Shape 33 is the one GuideView draws as a circle of the highlight's radius, which can reach
     * past the rect's top and bottom, so its touch rect keeps the rect's left and right but uses
     * centerY ± radius vertically. Example: rect (100, 200, 300, 260) gives radius 100, centerY
     * 230, touch rect (100, 130, 300, 330). Other shapes touch-test on the rect itself.
     */
    private void computeRect(Highlight highlight) {

        RectF rect = highlight.getRect();

        if (highlight.getShape() != 33) {
            highlightRects.add(rect);

        } else {
            //圆形时按半径计算点击区域的上下边界
            highlightRects.add(new RectF(rect.left, rect.centerY() - highlight.getRadius(), rect.right, rect.centerY() + highlight.getRadius()));
        }
    }

    public GuideConfig setHighlightClickListener(View.OnClickListener listener) {
        this.highlightClickListener = listener;
        return this;
    }
    public boolean isDismissOnTouch() {
        return dismissOnTouch;
    }

    public List<RectF> getHighlightRects() {
        return highlightRects;
    }

    public List<Highlight> getHighlights() {
        return highlights;
    }

    public int getMaskColor() {
        return maskColor;
    }

    public View.OnClickListener getOutsideClickListener() {
        return outsideClickListener;
    }

    public View.OnClickListener getHighlightClickListener() {
        return highlightClickListener;
    }


    public static class Highlight {

        private float radius;
        private RectF rect;
        private int shape;
        private View view;
        private TipInfo tip;

        Highlight(View view, int[] paddings, int shape, TipInfo tip) {
            this.view = view;
            this.shape = shape;
            rect = new RectF();

            // Index 0 of the measured size is used as the width and index 1 as the height.
            int[] viewSize = ViewSize.measureSize(view);
            int[] location = new int[2];
            // Screen coordinates, taken once here; a view that moves later keeps its old highlight
            // rect.
            view.getLocationOnScreen(location);

            if (paddings == null) {
                paddings = new int[2];
            }

            // Example: a view at (50, 100) sized 200x40 with paddings {10, 5} gives rect (40, 95,
            // 260, 145) and radius max(110, 25) = 110.
            rect.left = location[0] - paddings[0];
            rect.top = location[1] - paddings[1];
            rect.right = location[0] + viewSize[0] + paddings[0];
            rect.bottom = location[1] + viewSize[1] + paddings[1];

            //取width和height较大的一个值的1/2作为该圆的半径
            radius = Math.max((rect.right - rect.left) / 2, (rect.bottom - rect.top) / 2);
            this.tip = tip;
        }

        public TipInfo getTip() {
            return tip;
        }

        public float getRadius() {
            return radius;
        }

        public RectF getRect() {
            return rect;
        }

        public int getShape() {
            return shape;
        }

    }

    public static class TipInfo {

        /**
         * A layoutRes of -1 makes GuideView skip the tip; horizontalAnchor and verticalAnchor pick
         * the placement branch in GuideView.addTip, and confirmId names a button in the layout
         * that dismisses the overlay, or -1 for none.
         */
        public int layoutRes;
        public int verticalAnchor;
        public int horizontalAnchor;
        public TipMargin margin;
        public int confirmId;

        // 二次引导层
        public int secondLayoutRes = -1;
        /**
         * A secondLayoutRes of -1 means no second tip; when set, addTip inflates it 100 pixels
         * below the highlight and wires secondConfirmId the same way as confirmId.
         */
        public int secondConfirmId =-1;

        /**
         * The constructor takes horizontalAnchor before verticalAnchor, the reverse of the field
         * order.
         */
        public TipInfo(int layoutRes, int horizontalAnchor, int verticalAnchor, TipMargin margin, int btnId) {
            this.layoutRes = layoutRes;
            this.horizontalAnchor = horizontalAnchor;
            this.verticalAnchor = verticalAnchor;
            this.margin = margin;
            this.confirmId = btnId;
        }
        public TipInfo(int layoutRes, int horizontalAnchor, int verticalAnchor, TipMargin margin, int btnId,int secondLayoutRes,int secondConfirmId) {
            this.layoutRes = layoutRes;
            this.horizontalAnchor = horizontalAnchor;
            this.verticalAnchor = verticalAnchor;
            this.margin = margin;
            this.confirmId = btnId;
            this.secondLayoutRes = secondLayoutRes;
            this.secondConfirmId = secondConfirmId;
        }

        public static class TipMargin {
            public int left;
            public int top;
            public int right;
            public int bottom;

            /**
             * Arguments come as left, top, bottom, right, not the usual left, top, right, bottom,
             * so callers must pass bottom third.
             */
            public TipMargin(int left, int top, int bottom, int right) {
                this.left = left;
                this.top = top;
                this.bottom = bottom;
                this.right = right;
            }

        }

    }

}
