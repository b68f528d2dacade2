package com.bellaria.quickplay.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

/**
 * Scroll view whose content can be pulled past the top or bottom edge (at half the finger's
 * distance) and springs back when released.
 */
public class SpringScrollView extends NestedScrollView {
    private float lastY;

    public SpringScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded here, since a child may take the down event before this view
        // intercepts the drag.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                float translation = content.getTranslationY();
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                if (translation != 0 || (atTop && dy > 0) || (atBottom && dy < 0)) {
                    float next = translation + dy / 2;
                    // Moving back through the rest position hands the gesture to normal scrolling.
                    if (translation != 0 && Math.signum(next) != Math.signum(translation)) {
                        next = 0;
                    }
                    content.setTranslationY(next);
                    if (next != 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content.getTranslationY() != 0) {
                    SpringAnimation spring = new SpringAnimation(content, DynamicAnimation.TRANSLATION_Y, 0);
                    spring.getSpring().setStiffness(SpringForce.STIFFNESS_LOW)
                            .setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY);
                    spring.start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
