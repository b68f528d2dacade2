/*
 * Bottom-anchored dialog that animates its content in when inflated and plays an exit animation
 * before the window really closes. dismiss() only starts the exit animation. The real close
 * happens in onAnimationEnd, and the canDismiss flag drops repeated dismiss calls while an exit is
 * running.
 */
package com.bellaria.quickplay.ui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.event.callback.GameCallback;

public class AnimatedDialog extends DefaultDialog implements GameCallback.AnimationCallback {
    private long animDuration = 300;
    private boolean canDismiss = true; // 在动画期间不允许dismiss

    public AnimatedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void inflateContent() {
        contentView = LayoutInflater.from(getContext())
                .inflate(getLayoutId(), null);
        // The entry animation is attached before the view becomes the dialog content, so it runs
        // as soon as the window shows.
        DialogAnimator.animateIn(contentView, animDuration);
        super.setContentView(contentView);
    }

    @Override
    protected void initWindow() {
        // Runs after the base setup, which centers the window, so the bottom gravity set here
        // wins.
        super.initWindow();
        Window window = getWindow();
        //设置Window的显示位置为底部显示
        window.setGravity(Gravity.BOTTOM);
    }

    public void bindView(View view){
        setClickListener(R.id.tvCancel, this::onCancelClicked);
        setClickListener(R.id.tvAllow, this::onConfirmClicked);
    }

    private void onCancelClicked(View view){
        dismiss();
        if(listener != null){
            listener.clickDefaultDialog(view);
        }
    }

    private void onConfirmClicked(View view){
        dismiss();
        if(listener != null){
            listener.clickDefaultDialog(view);
        }
    }

    @Override
    public void dismiss() {
        synchronized (this) {
            if (canDismiss) {
                canDismiss = false;
                // onAnimationEnd is the one place that clears canDismiss again and closes the
                // window.
                DialogAnimator.animateOut(contentView, animDuration, this);
            }
        }
    }

    @Override
    public void onAnimationEnd() {
        canDismiss = true;
        super.dismiss();
    }
}
