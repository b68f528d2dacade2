/*
 * Confirm-style dialog on the default layout whose two buttons each close it and then pass the
 * clicked view to an optional listener, so the listener tells them apart by view id.
 */
package com.bellaria.quickplay.ui.widget.dialog;

import android.content.Context;
import android.view.View;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.event.callback.GameCallback;

public class DefaultDialog extends BaseDialog {
    /**
     * May stay null; clicks then just close the dialog.
     */
    protected GameCallback.OnBaseDialogListener listener;

    public DefaultDialog(Context context) {
        super(context);
    }

    public DefaultDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnBaseDialogListener(GameCallback.OnBaseDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isDismissible() {
        // Always true here, so back and outside taps close it unless a subclass overrides this.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_default_layout;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void bindView(View contentView){
        setClickListener(R.id.tvCancel, this::onCancelClicked );
        setClickListener(R.id.tvAllow, this::onConfirmClicked );
    }

    /**
     * Dismiss comes first, so the dialog is already closing when the listener runs.
     */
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
}
