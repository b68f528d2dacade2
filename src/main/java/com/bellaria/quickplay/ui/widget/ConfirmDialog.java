/*
 * Builds a titleless dialog in code. It holds an optional title that stays hidden until a title is
 * set, the message, a divider and a row of two equal-width buttons. Both buttons call the single
 * listener with this dialog and a flag, false for cancel and true for confirm, so the listener
 * decides whether to dismiss. The setters only change the texts of views created in the
 * constructor, and each setter has an alias that calls it.
 */
package com.bellaria.quickplay.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bellaria.quickplay.R;

/**
 * Message with a cancel and a confirm button. The buttons do not dismiss: the listener gets the
 * dialog and whether confirm was pressed, and decides.
 */
public class ConfirmDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(Dialog dialog, boolean confirmed);
    }

    public interface Listener {
        void onResult(Dialog dialog, boolean confirmed);
    }

    private final TextView titleView;
    private final TextView cancelView;
    private final TextView confirmView;

    public ConfirmDialog(Context context, String message, OnConfirmListener listener) {
        // The cast selects the Listener constructor; without it the method reference would fit
        // both constructors and the call would not compile.
        this(context, message, (Listener) listener::onConfirm);
    }

    public ConfirmDialog(Context context, String message, Listener listener) {
        super(context);
        // Must come before setContentView, because window features can no longer be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        root.setBackground(bg);

        titleView = newText(context, 17, 0xFF333333);
        titleView.setPadding(pad, pad, pad, 0);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);
        TextView messageView = newText(context, 14, 0xFF666666);
        messageView.setPadding(pad, pad, pad, pad);
        messageView.setText(message);
        root.addView(messageView);
        View line = new View(context);
        line.setBackgroundColor(0xFFEEEEEE);
        // A 1 px line separates the message from the buttons.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        cancelView = newText(context, 15, 0xFF999999);
        cancelView.setText(android.R.string.cancel);
        cancelView.setId(R.id.tvCancel);
        confirmView = newText(context, 15, ContextCompat.getColor(context, R.color.color_main));
        confirmView.setText(android.R.string.ok);
        confirmView.setId(R.id.tvAllow);
        for (TextView button : new TextView[]{cancelView, confirmView}) {
            // Vertical padding is three quarters of 16 dp; at density 3 that is 48 * 3 / 4 = 36
            // px.
            button.setPadding(0, pad * 3 / 4, 0, pad * 3 / 4);
            // Width 0 with weight 1 for both gives each button half of the row.
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        cancelView.setOnClickListener(v -> listener.onResult(this, false));
        confirmView.setOnClickListener(v -> listener.onResult(this, true));

        // The content is 280 dp wide. The window background is then made transparent so that only
        // the rounded white root shows.
        setContentView(root, new ViewGroup.LayoutParams((int) (280 * dp), ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView newText(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    public void setNegativeText(String text) {
        setCancelText(text);
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    public void setPositiveText(String text) {
        setConfirmText(text);
    }
}
