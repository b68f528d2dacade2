/*
 * Connects RecoveryApplyActivity's fields to views in its layout and sends taps on the code button
 * and both picker fields to the activity's handlers. The constructor finds each required view by
 * id, casts it and stores it on the activity. unbind clears those fields and listeners and may run
 * only once. Three views are also kept here so unbind can remove the click listeners set on them.
 */
package com.bellaria.quickplay.ui.benefit.recyclebin.recovery;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.widget.VerificationCodeTextView;

public class RecoveryApplyActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set to null by the first unbind, which makes a second call fail.
     */
    private RecoveryApplyActivity target;

    /**
     * These references exist only so unbind can remove the click listeners set in the constructor.
     */
    private View verCodeView;
    private View recoveryNameView;
    private View recoveryAccountView;

    public RecoveryApplyActivity_ViewBinding(final RecoveryApplyActivity target, View source) {
        this.target = target;
        //标题
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        //提示
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
        //验证码
        target.edtVerCode = Utils.findRequiredViewAsType(source, R.id.edtVerCode, "field 'edtVerCode'", EditText.class);
        // The view is found once and then cast, so the same instance serves both as the mTvVerCode
        // field and as the click source.
        View viewVer = Utils.findRequiredView(source, R.id.verificationCodeTextView, "field 'mTvVerCode' and method 'onVerCodeClick'");
        target.mTvVerCode = Utils.castView(viewVer, R.id.verificationCodeTextView, "field 'mTvVerCode'", VerificationCodeTextView.class);
        verCodeView = viewVer;
        // A debouncing listener ignores repeated taps in quick succession, so a burst of taps
        // reaches onVerCodeClick once.
        viewVer.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVerCodeClick();
            }
        });
        //游戏名称
        View viewName = Utils.findRequiredView(source, R.id.tvRecoveryName, "field 'tvRecoveryName' and method 'onDialogViewClick'");
        target.tvRecoveryName = Utils.castView(viewName, R.id.tvRecoveryName, "field 'tvRecoveryName'", TextView.class);
        recoveryNameView = viewName;
        // Both picker fields call the same onDialogViewClick, which tells them apart by the id of
        // the passed view.
        viewName.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDialogViewClick(p0);
            }
        });
        //角色名称
        View viewAccount = Utils.findRequiredView(source, R.id.tvRecoveryAccount, "field 'tvRecoveryAccount' and method 'onDialogViewClick'");
        target.tvRecoveryAccount = Utils.castView(viewAccount, R.id.tvRecoveryAccount, "field 'tvRecoveryAccount'", TextView.class);
        recoveryAccountView = viewAccount;
        viewAccount.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDialogViewClick(p0);
            }
        });

        //提交
        target.btnSubmitTo = Utils.findRequiredViewAsType(source, R.id.btnSubmitTo, "field 'btnSubmitTo'", TextView.class);
    }

    @Override
    public void unbind() {
        RecoveryApplyActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvTag = null;

        target.edtVerCode = null;
        target.mTvVerCode = null;
        target.tvRecoveryName = null;
        target.tvRecoveryAccount = null;
        target.btnSubmitTo = null;

        // Listeners are removed so the views stop holding the activity after unbinding.
        verCodeView.setOnClickListener(null);
        verCodeView = null;
        recoveryNameView.setOnClickListener(null);
        recoveryNameView = null;
        recoveryAccountView.setOnClickListener(null);
        recoveryAccountView = null;
    }
}
