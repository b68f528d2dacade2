/*
 * Builds a two-button message dialog as a DialogFragment: callers chain the setters to store text,
 * listeners, a confirm text color and flags in fields, then show it. onCreateDialog applies the
 * outside-touch flag to the new Dialog, and onCreateView inflates the layout and copies each
 * stored value onto its views, so setters called after the view exists change nothing on screen.
 * The values live only in fields, not in a Bundle. onResume forwards to the optional dialog
 * listener.
 */
package com.bellaria.quickplay.ui.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.event.callback.GameCallback;

public class BindPhoneDialog extends DialogFragment {

    private TextView contentView, cancelView, enterView;

    private String contentText, cancelText, enterText;

    /**
     * Color resource ids, not color values; 0 means keep the color set in the layout.
     */
    private int enterColor = 0, cancelColor = 0;

    private View.OnClickListener enterListener, cancelListener;

    private GameCallback.OnFragmentDialogListener dialogListener;

    /**
     * Read once in onCreateDialog; defaults to true, so a tap outside the dialog cancels it unless
     * the setter turns it off before showing.
     */
    boolean cancelOnTouchOutside = true;

    /**
     * False by default, which makes onCreateView install a key listener that swallows the back
     * key.
     */
    private boolean allowBack;

    public BindPhoneDialog setAllowBack(boolean allowBack) {
        this.allowBack = allowBack;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is optional; each resume of the fragment, the first included, notifies it.
        if (dialogListener != null) {
            dialogListener.onResume();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle b) {
        // getDialog is non-null here because DialogFragment creates the Dialog in onCreateDialog
        // before onCreateView; the transparent window background lets the layout's own shape show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.dialog_bind_phone, container, false);
        contentView = view.findViewById(R.id.tvContent);
        cancelView = view.findViewById(R.id.tvCancel);

        if (!allowBack){
            // Returning true for KEYCODE_BACK consumes both its down and up events, so back cannot
            // close the dialog; every other key returns false and keeps its default handling.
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
        enterView = view.findViewById(R.id.tvEnter);
        // Treated as a resource id and resolved through getResources; a value of 0 or less keeps
        // the layout's color.
        if (enterColor > 0) enterView.setTextColor(getResources().getColor(enterColor));
        if (cancelColor > 0) cancelView.setTextColor(getResources().getColor(cancelColor));

        // Null or empty strings keep the text from the layout, and a null listener leaves that
        // view with no click handler, so such a button does not close the dialog.
        if (!TextUtils.isEmpty(contentText)) contentView.setText(contentText);
        if (!TextUtils.isEmpty(cancelText)) cancelView.setText(cancelText);
        if (!TextUtils.isEmpty(enterText)) enterView.setText(enterText);
        if (cancelListener != null) cancelView.setOnClickListener(cancelListener);
        if (enterListener != null) enterView.setOnClickListener(enterListener);

        return view;
    }



    public BindPhoneDialog setContent(String contentText) {
        this.contentText = contentText;
        return this;
    }

    /**
     * Text and listener are stored together and applied in onCreateView, so call this before show.
     */
    public BindPhoneDialog setCancel(String cancelText, View.OnClickListener cancelListener) {
        this.cancelText = cancelText;
        this.cancelListener = cancelListener;
        return this;
    }

    public BindPhoneDialog setEnter(String enterText, View.OnClickListener enterListener) {
        this.enterText = enterText;
        this.enterListener = enterListener;
        return this;
    }

    public BindPhoneDialog setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    public BindPhoneDialog setDialogListener(GameCallback.OnFragmentDialogListener dialogListener) {
        this.dialogListener = dialogListener;
        return this;
    }

    /**
     * Takes a color resource id, which onCreateView resolves only when it is greater than 0.
     */
    public BindPhoneDialog setEnterColor(int enterColor) {
        this.enterColor = enterColor;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle b) {
        Dialog dialog = super.onCreateDialog(b);

        // Applied here because this is where the Dialog is built; changing the flag after showing
        // does not reach the live dialog.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }


}
