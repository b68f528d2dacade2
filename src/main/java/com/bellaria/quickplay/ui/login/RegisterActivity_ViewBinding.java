/*
 * Binds RegisterActivity's view fields to their layout views by ID and clears them again. The
 * constructor must run before the fields are used, and unbind may run only once after it.
 */
package com.bellaria.quickplay.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup fails if the ID is missing or the view has another type; the quoted field name
    // goes into that error.
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", TextView.class);
    // The get_code view fills the tvGetCode field.
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'tvGetCode'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws; clearing target first marks the binding as used before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt = null;
    target.edtPhone = null;
    target.btnNext = null;
    target.ivBack = null;
    target.edtCode = null;
    target.tvGetCode = null;
    target.tvAgreement = null;
  }
}
