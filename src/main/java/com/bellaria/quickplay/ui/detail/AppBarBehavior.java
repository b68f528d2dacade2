package com.bellaria.quickplay.ui.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

/**
 * Only the first match in the class hierarchy is patched. The stored scroller is what
 * onNestedPreScroll later stops.
 */
public class AppBarBehavior extends AppBarLayout.Behavior{

    private OverScroller scroller;

    public AppBarBehavior() {}

    /**
     * Only this constructor creates the scroller. With the no-arg constructor, scroller stays null
     * and onNestedPreScroll skips the abort step.
     */
    public AppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    private void initScroller(Context context) {
        if (scroller != null) {
            return;
        }
        scroller = new OverScroller(context);
        try {
            // 通过反射替换父类中的 mScroller，便于随时中止惯性滚动
            Field field = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception e) {
        }
    }

    /**
     * 嵌套预滚动前先中止头部自身的惯性滚动
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {

        if (scroller != null && scroller.computeScrollOffset()) {
            scroller.abortAnimation();
        }


        if (type == 1 && getTopAndBottomOffset() == 0) {
            //惯性滑动，且头部已经完全展开
            ViewCompat.stopNestedScroll(target, type);
        }


        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        return super.onTouchEvent(parent, child, ev);
    }

}
