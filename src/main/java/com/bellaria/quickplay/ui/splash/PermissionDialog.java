/*
 * Shows a permission notice that cannot be cancelled and whose only exit is the OK button, which
 * runs the optional confirm callback and then closes the dialog.
 */
package com.bellaria.quickplay.ui.splash;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bellaria.quickplay.R;

public class PermissionDialog extends Dialog {
    private TextView okButton;

    private OnConfirmListener listener;

    public PermissionDialog(Context context, OnConfirmListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_permission_request);
        // Back presses and outside taps cannot close it, so the user can leave only through the OK
        // button.
        setCancelable(false);
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        okButton =  findViewById(R.id.pm_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, and the dialog still dismisses in that case.
                if (listener != null) {
                    listener.onConfirm();
                }
                PermissionDialog.this.dismiss();
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
