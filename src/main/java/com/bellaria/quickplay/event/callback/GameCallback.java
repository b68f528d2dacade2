/*
 * Holds four nested single-method interfaces that callers implement to be told of a selection,
 * which carries two positions and a typed item, or of plain events.
 */
package com.bellaria.quickplay.event.callback;

import android.view.View;

public interface GameCallback {

    public interface WheelViewCallback<T> {
        void onSelected(int groupPos, int selectedPos, T data);
    }

    interface AnimationCallback {
        void onAnimationEnd();
    }

    public interface OnBaseDialogListener {
        void clickDefaultDialog(View view);
    }

    public interface OnFragmentDialogListener {
        void onResume();
    }
}
