/*
 * Connects RedeemApplyActivity's fields and click handlers to the views inside source, and undoes
 * this in unbind. The constructor looks up each view by id and assigns it to the matching activity
 * field. For the four clickable views it also installs a DebouncingOnClickListener that forwards
 * to the activity's handler, and keeps the view so unbind can later detach that listener after
 * clearing the activity's fields.
 */
package com.bellaria.quickplay.ui.benefit.recyclebin.redeem;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.widget.VerificationCodeTextView;

public class RedeemApplyActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, and a null value marks the bindings as already cleared.
     */
    private RedeemApplyActivity activity;
    /**
     * These four views are kept only so unbind can remove their listeners.
     */
    private View tvRedeemNameView;
    private View tvRedeemAccountView;
    private View verCodeView;
    private View submitView;

    public RedeemApplyActivity_ViewBinding(final RedeemApplyActivity activity, View source) {
        this.activity = activity;

        // findRequiredView fails with the given description when the id is missing from the
        // layout, so a mismatch shows up at bind time rather than on first use.
        View viewName = Utils.findRequiredView(source, R.id.tvRedeemName, "field 'tvRedeemName' and method 'onDialogViewClick'");
        activity.tvRedeemName = Utils.castView(viewName, R.id.tvRedeemName, "field 'tvRedeemName'", TextView.class);
        tvRedeemNameView = viewName;
        viewName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both picker views forward to onDialogViewClick and pass themselves along, which
                // is how that method tells them apart.
                activity.onDialogViewClick(v);
            }
        });
        View viewAccount = Utils.findRequiredView(source, R.id.tvRedeemAccount, "field 'tvRedeemAccount' and method 'onDialogViewClick'");
        activity.tvRedeemAccount = Utils.castView(viewAccount, R.id.tvRedeemAccount, "field 'tvRedeemAccount'", TextView.class);
        tvRedeemAccountView = viewAccount;
        viewAccount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onDialogViewClick(v);
            }
        });
        // Views without click handlers are looked up and cast in one step.
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        activity.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
        activity.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        activity.edtVerCode = Utils.findRequiredViewAsType(source, R.id.edtVerCode, "field 'edtVerCode'", EditText.class);
        View viewCode = Utils.findRequiredView(source, R.id.verificationCodeTextView, "field 'mTvVerCode' and method 'onVerCodeClick'");
        activity.mTvVerCode = Utils.castView(viewCode, R.id.verificationCodeTextView, "field 'mTvVerCode'", VerificationCodeTextView.class);
        verCodeView = viewCode;
        viewCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The code button's handler takes no argument, so the clicked view is not passed
                // on.
                activity.onVerCodeClick();
            }
        });
        View viewSubmit = Utils.findRequiredView(source, R.id.btnSubmitTo, "field 'btnSubmitTo' and method 'onSubmitClick'");
        activity.btnSubmitTo = Utils.castView(viewSubmit, R.id.btnSubmitTo, "field 'btnSubmitTo'", TextView.class);
        submitView = viewSubmit;
        viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onSubmitClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind a second time throws, because the activity reference is already null.
        RedeemApplyActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        // The activity's view fields are cleared first, so after unbind the activity holds no
        // views from this layout.
        target.tvRedeemName = null;
        target.tvRedeemAccount = null;
        target.tvTitle = null;
        target.tvTag = null;
        target.tvStatus = null;
        target.edtVerCode = null;
        target.mTvVerCode = null;
        target.btnSubmitTo = null;

        // Detaching the listeners stops later clicks from calling into the cleared activity.
        tvRedeemNameView.setOnClickListener(null);
        tvRedeemNameView = null;
        tvRedeemAccountView.setOnClickListener(null);
        tvRedeemAccountView = null;
        verCodeView.setOnClickListener(null);
        verCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
