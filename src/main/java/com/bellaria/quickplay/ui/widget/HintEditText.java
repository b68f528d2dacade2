/*
 * Adds no behavior to AppCompatEditText and only passes its constructor arguments on.
 */
package com.bellaria.quickplay.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText whose hint the screen sets with its own text size (ViewUtils.setHintWithSize).
 */
public class HintEditText extends AppCompatEditText {

    public HintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
