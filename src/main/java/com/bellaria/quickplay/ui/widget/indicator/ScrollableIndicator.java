/*
 * A horizontal container moved by a Scroller: on each redraw, computeScroll advances the scroller,
 * moves the content to its current x, and requests another redraw until the scroller reports it
 * has finished.
 */
package com.bellaria.quickplay.ui.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class ScrollableIndicator  extends LinearLayout{
    private Scroller scroller;

    public ScrollableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller=new Scroller(context);

    }

    @Override
    public void computeScroll() {
        //判断Scroller是否执行完毕：
        if (scroller.computeScrollOffset()) {
            // Only the horizontal position is followed; y stays 0.
            this.scrollTo(scroller.getCurrX(), 0);
            //通知View重绘-invalidate()->onDraw()->computeScroll()
            this.postInvalidate();
        }
    }
}
