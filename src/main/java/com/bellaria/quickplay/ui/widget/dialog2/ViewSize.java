/*
 * Reports a view's size as a two-element array, width then px height; measureWidth and
 * measureHeight each take one element of a fresh measureSize call.
 */
package com.bellaria.quickplay.ui.widget.dialog2;

import android.view.View;

/**
 * Size of a view in px: its laid-out size, or for a view not laid out yet, the size it asks for.
 */
public final class ViewSize {

    private ViewSize() {
    }

    public static int[] measureSize(View view) {
        // Both sides must be positive to use the layout; a view laid out with a zero height is
        // measured instead.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            return new int[]{view.getWidth(), view.getHeight()};
        }
        // An UNSPECIFIED spec on both axes lets the view report the size it wants with no parent
        // limit, and this pass replaces its earlier measured size.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public static int measureWidth(View view) {
        return measureSize(view)[0];
    }

    public static int measureHeight(View view) {
        return measureSize(view)[1];
    }
}
