/*
 * Tracks a gesture in raw screen coordinates from ACTION_DOWN and remembers the view's starting
 * position. Once the finger's offset exceeds the touch slop, the view moves by that offset. While
 * dragging, the position is kept inside the parent; on release the view animates horizontally to
 * the nearer edge. Gestures that never pass the slop go to the normal ImageView handling, which
 * performs the click.
 */
package com.bellaria.quickplay.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Floating button over a screen. In display mode 0 it stays where the layout put it (so a guide
 * can highlight it); in display mode 1 it can be dragged and settles against the nearer side edge.
 * A tap without a drag is a click.
 */
public class FloatingView extends AppCompatImageView {
    private final int touchSlop;
    private int displayMode;
    private float downRawX, downRawY, downX, downY;
    private boolean dragging;

    public FloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without mode 1 or a View parent there are no bounds to drag within, so touches get only
        // the default handling.
        if (displayMode != 1 || !(getParent() instanceof View)) {
            return super.onTouchEvent(event);
        }
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the view moves under the finger, which would
                // shift view-relative coordinates.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Distance is the straight-line distance from the down point; with a slop of 24
                // px, a move of (15, 20) is 25 px and starts a drag.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    // The press and long-press tracking of the click handling ends here.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    // clamp keeps the view within the parent: with a parent width of 1080 and a
                    // view width of 120, x stays between 0 and 960. A view wider than its parent
                    // gets a negative maximum and x becomes 0.
                    setX(clamp(downX + dx, parent.getWidth() - getWidth()));
                    setY(clamp(downY + dy, parent.getHeight() - getHeight()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Compares the view's center with the parent's center. A 120 px view at x 700
                    // in a 1080 px parent has its center at 760, which is not less than 540, so it
                    // settles at 960.
                    boolean toLeft = getX() + getWidth() / 2f < parent.getWidth() / 2f;
                    animate().x(toLeft ? 0 : parent.getWidth() - getWidth()).setDuration(200).start();
                    dragging = false;
                    // Returning true keeps the release from the default handling, so a drag never
                    // ends in a click.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private static float clamp(float value, float max) {
        return Math.max(0, Math.min(value, max));
    }
}
