/*
 * Binds SettingPswActivity's six view fields by ID in the constructor and nulls them in unbind,
 * which may run only once per binding.
 */
package com.bellaria.quickplay.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.widget.PasswordEditText;

public class SettingPswActivity_ViewBinding implements Unbinder {
  private SettingPswActivity target;

  public SettingPswActivity_ViewBinding(SettingPswActivity target, View source) {
    this.target = target;

    // Any missing view or wrong type fails the lookup, with the quoted field name in the error;
    // tag and tag1 fill title and subTitle.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TextView.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", PasswordEditText.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tag, "field 'title'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'llTip'", LinearLayout.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'subTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPswActivity target = this.target;
    // Throws on a second unbind; the target is cleared before its fields so a repeat call is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.edt = null;
    target.tvAgreement = null;
    target.title = null;
    target.llTip = null;
    target.subTitle = null;
  }
}
