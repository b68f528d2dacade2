/*
 * Builds a small loading dialog in code: a vertical, centred layout with a spinner over white
 * text, in the dialog style, on a rounded background.
 */
package com.bellaria.quickplay.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellaria.quickplay.R;

/**
 * The loading dialog of the base screens: a spinner over a message.
 */
public class ProgressDialog extends Dialog {
    private final TextView tvMsg;

    public ProgressDialog(Context context) {
        super(context, R.style.dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Turns 16 dp into pixels. At density 2.0 the padding is 32 px on each side, and the cast
        // drops any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundResource(R.drawable.shape_loading_1);
        layout.addView(new ProgressBar(context));
        tvMsg = new TextView(context);
        tvMsg.setTextColor(0xFFFFFFFF);
        layout.addView(tvMsg);
        setContentView(layout);
        // A tap outside does not close it; the back key still can, since the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false);
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }
}
