/*
 * Puts the inherited floating view into draggable mode at construction and exposes itself as the
 * image view for the icon.
 */
package com.bellaria.quickplay.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draggable floating icon of the H5 game that is running in the background; shows the game icon.
 */
public class FloatH5GameView extends FloatingView {

    public FloatH5GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisplayMode(1);
    }

    /** The view the game icon is loaded into. */
    public ImageView getImageView() {
        // The floating view is itself an ImageView, so no separate child exists.
        return this;
    }
}
