/*
 * Butterknife binder for PhoneVerifyCodeActivity. The constructor finds six views in source,
 * including the VerificationCodeView under R.id.edt, and assigns them to the activity's fields,
 * failing if one is missing or of the wrong class. unbind clears all six fields and its own
 * target, which is why the countdown callbacks check tvTime for null.
 */
package com.bellaria.quickplay.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.widget.VerificationCodeView;

public class PhoneVerifyCodeActivity_ViewBinding implements Unbinder {
    private PhoneVerifyCodeActivity target;

    public PhoneVerifyCodeActivity_ViewBinding(PhoneVerifyCodeActivity target, View source) {
        this.target = target;

        target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.smsCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'smsCodeEdt'", VerificationCodeView.class);
    }

    @Override
    public void unbind() {
        PhoneVerifyCodeActivity target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind throws
        // rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tag1 = null;
        target.tvTime = null;
        target.ivBack = null;
        target.ivLogo = null;
        target.tvTitle = null;
        target.smsCodeEdt = null;
    }
}
