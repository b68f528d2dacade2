/*
 * Butterknife binder for PhoneLoginActivity. The constructor looks up three views by id in source
 * and assigns them to the activity's fields, failing if one is missing or of the wrong class.
 * unbind nulls those fields and its own target reference.
 */
package com.bellaria.quickplay.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.widget.LineEditText;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
    private PhoneLoginActivity target;

    public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target, View source) {
        this.target = target;

        target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'phoneEdt'", LineEditText.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhoneLoginActivity target = this.target;
        // A cleared target means unbind already ran, so a second call throws instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneEdt = null;
        target.btnNext = null;
        target.ivBack = null;
    }
}
