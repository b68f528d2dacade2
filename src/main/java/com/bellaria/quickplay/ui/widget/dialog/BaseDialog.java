/*
 * Base for the app's dialogs. It inflates the subclass layout once in onCreate. On every onStart
 * it sizes the window full-width and centered, wires back-key and outside-touch closing, and calls
 * bindView so the subclass can fill and wire its views. Subclasses choose the layout with
 * getLayoutId and decide with isDismissible whether back or an outside tap closes the dialog. The
 * protected set helpers look views up by id and return the dialog so calls can be chained.
 */
package com.bellaria.quickplay.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.bellaria.quickplay.R;

/**
 * Dialog 基类
 */
public abstract class BaseDialog extends androidx.appcompat.app.AppCompatDialog implements View.OnTouchListener {
    protected View contentView;
    private boolean touchedOutside = false;

    public BaseDialog(Context context) {
        this(context, R.style.defaultDialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent();
    }

    public void inflateContent() {
        contentView = LayoutInflater.from(getContext())
                .inflate(getLayoutId(), null);
        super.setContentView(contentView);
    }

    public abstract int getLayoutId();

    @Override
    public void onStart() {
        super.onStart();

        initWindow();
        // bindView runs on each onStart, so views are refilled and listeners rebound every time
        // the dialog is shown again.
        bindView(contentView);
    }

    protected void initWindow() {
        Window window = getWindow();
        //设置dialog的宽度为当前手机屏幕的宽度
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A color of 0 is fully transparent, so only the content layout's own background is seen.
        window.setBackgroundDrawable(new ColorDrawable(0));

        View view = getWindow().getDecorView();
        view.setOnTouchListener(this);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(isDismissible());
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isDismissible())
                        dismiss();
                    // When dismissible, back closes the dialog and returning false lets the event
                    // go on. Otherwise returning true consumes back so the dialog stays open.
                    return !isDismissible();
                } else {
                    return false;
                }
            }
        });
    }

    public abstract void bindView(View contentView);

    public boolean isDismissible() {
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getRawX();
            float y = event.getRawY();
            int loc[] = new int[2];
            contentView.getLocationOnScreen(loc);
            int left = loc[0], top = loc[1], right = left + contentView.getWidth(), bottom = top + contentView.getHeight();
            // Raw coordinates are screen-based, matching getLocationOnScreen. For example, content
            // at top 1500 with height 420 spans y 1500 to 1920, so a tap at y 1200 counts as
            // outside.
            touchedOutside = x < left || x > right || y < top || y > bottom;
            // 点击到外面
            if (touchedOutside) {
                if (isDismissible()) {
                    dismiss();
                }
            }
        }

        // Returning false never consumes the touch, so normal dispatch still runs.
        return false;
    }

    protected BaseDialog setClickListener(int id, View.OnClickListener listener) {
        findView(id).setOnClickListener(listener);
        return this;
    }

    protected BaseDialog setViewVisibility(int id, int visibility) {
        findView(id).setVisibility(visibility);
        return this;
    }

    protected BaseDialog setViewText(int id, CharSequence text) {
        ((TextView) findView(id)).setText(TextUtils.isEmpty(text) ? "" : text);
        return this;
    }

    protected BaseDialog setViewTextColor(int id, int colorRes) {
        ((TextView) findView(id)).setTextColor(Utils.getApp().getResources().getColor(colorRes));
        return this;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }
}
