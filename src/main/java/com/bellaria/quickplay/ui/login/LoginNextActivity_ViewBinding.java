/*
 * Connects LoginNextActivity to its layout: the constructor looks up each required view by id and
 * stores it in the activity's package-private fields, and unbind sets them back to null. This
 * screen attaches its click listeners itself in initView, so there are no listeners to detach
 * here.
 */
package com.bellaria.quickplay.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.widget.PasswordEditText;

public class LoginNextActivity_ViewBinding implements Unbinder {
  private LoginNextActivity target;

  public LoginNextActivity_ViewBinding(LoginNextActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tvSubTitle'", TextView.class);
    target.tvPhoneReg = Utils.findRequiredViewAsType(source, R.id.tvPhoneReg, "field 'tvPhoneReg'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    // The lookup checks the view's type, so the view with id edt in this layout must be a
    // PasswordEditText or binding throws.
    target.edtpsw = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edtpsw'", PasswordEditText.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.lltirdLogin = Utils.findRequiredViewAsType(source, R.id.lltirdLogin, "field 'lltirdLogin'", LinearLayout.class);
    target.tvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tvPhoneLogin, "field 'tvPhoneLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginNextActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvPhoneReg = null;
    target.btnNext = null;
    target.edtpsw = null;
    target.ivBack = null;
    target.lltirdLogin = null;
    target.tvPhoneLogin = null;
  }
}
