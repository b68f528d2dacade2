package com.bellaria.quickplay.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bellaria.quickplay.R;

/**
 * SMS code input drawn as one box per digit. Typing goes into an invisible field laid over the
 * boxes; once all digits are in, OnCodeFinishListener gets the code.
 */
public class VerificationCodeView extends FrameLayout {
    private static final int LENGTH = 6;

    public interface OnCodeFinishListener {
        void onCodeFinish(String code);
    }

    private final TextView[] boxes = new TextView[LENGTH];
    private OnCodeFinishListener listener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        int boxHeight = (int) (48 * dp);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(20);
            boxes[i].setTextColor(0xFF333333);
            boxes[i].setBackground(new GradientDrawable());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, boxHeight, 1);
            params.leftMargin = params.rightMargin = (int) (4 * dp);
            row.addView(boxes[i], params);
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, boxHeight));

        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setBackground(null);
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.setLongClickable(false);
        input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s);
                if (s.length() == LENGTH && listener != null) {
                    listener.onCodeFinish(s.toString());
                }
            }
        });
        addView(input, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, boxHeight));
        showCode("");
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }

    private void showCode(CharSequence code) {
        int stroke = (int) Math.max(1, getResources().getDisplayMetrics().density);
        int current = ContextCompat.getColor(getContext(), R.color.color_main);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            GradientDrawable box = (GradientDrawable) boxes[i].getBackground();
            box.setCornerRadius(4 * getResources().getDisplayMetrics().density);
            box.setStroke(stroke, i == Math.min(code.length(), LENGTH - 1) ? current : 0xFFDDDDDD);
        }
    }
}
