/*
 * Builds a titled dialog with a cancel button and a switch button in the same pattern as the other
 * widget dialogs: setters store text and listeners in fields, onCreateDialog applies the
 * outside-touch flag, and onCreateView inflates the layout and copies the stored values onto the
 * views. Content can be plain text or a SpannableString, and the title starts with a fixed default
 * from the constructor.
 */
package com.bellaria.quickplay.ui.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bellaria.quickplay.R;

public class SdkSwitchDialog extends DialogFragment {

    String contentText;
    String cancelText, title,switchText;

    /**
     * When set, replaces contentText on screen because onCreateView applies it after the plain
     * text.
     */
    SpannableString spannableContent;

    private TextView contentView, cancelView, switchView,titleView;

    /**
     * False by default, so back is swallowed unless setAllowBack(true) is called before the view
     * is created.
     */
    private boolean allowBack;

    View.OnClickListener switchListener, cancelListener;

    boolean cancelOnTouchOutside = true;

    public SdkSwitchDialog() {
        super();
        // Default title; setTitle replaces it, and a null or empty title leaves the layout's own
        // title text.
        title = "温馨提示";
    }

    public SdkSwitchDialog setAllowBack(boolean allowBack) {
        this.allowBack = allowBack;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle b) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.dialog_sdk_switch_fragment, container, false);
        titleView = view.findViewById(R.id.tvTitle);
        contentView = view.findViewById(R.id.tvContent);
        cancelView = view.findViewById(R.id.tvCancel);

        if (!allowBack) {
            // Consumes KEYCODE_BACK so the back key cannot close the dialog, while other keys keep
            // their default handling.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
        switchView = view.findViewById(R.id.tvSwitch);

        // Order matters: the spannable check runs second, so with both contents set the spannable
        // one wins. Example: a plain contentText plus setSpannableContent(s) shows s.
        if (!TextUtils.isEmpty(contentText)) contentView.setText(contentText);
        if (spannableContent != null) contentView.setText(spannableContent);
        if (!TextUtils.isEmpty(cancelText)) cancelView.setText(cancelText);
        if (!TextUtils.isEmpty(switchText)) switchView.setText(switchText);
        if (!TextUtils.isEmpty(title)) titleView.setText(title);
        // Buttons without a listener get no click handler, so they leave the dialog open.
        if (cancelListener != null) cancelView.setOnClickListener(cancelListener);
        if (switchListener != null) switchView.setOnClickListener(switchListener);

        return view;
    }

    public SdkSwitchDialog setSpannableContent(SpannableString spannableContent) {
        this.spannableContent = spannableContent;
        return this;
    }

    public SdkSwitchDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SdkSwitchDialog setCancel(String cancelText, View.OnClickListener cancelListener) {
        this.cancelText = cancelText;
        this.cancelListener = cancelListener;
        return this;
    }

    public SdkSwitchDialog setSwitch(String switchText, View.OnClickListener switchListener) {
        this.switchText = switchText;
        this.switchListener = switchListener;
        return this;
    }

    public SdkSwitchDialog setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle b) {
        Dialog dialog = super.onCreateDialog(b);

        // The flag is read only when the Dialog is created, so setCancelOnTouchOutside must be
        // called before show.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }

}
