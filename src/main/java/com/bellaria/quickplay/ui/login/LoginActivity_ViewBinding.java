/*
 * Connects LoginActivity to its inflated layout. The constructor finds each required view by id,
 * assigns it to the activity's package-private fields, and wires the WeChat and QQ buttons to onWx
 * and onQQ; unbind reverses all of this. The two click views are kept in fields only so that
 * unbind can detach their listeners.
 */
package com.bellaria.quickplay.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.widget.LineEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131297138;

  private View view2131297137;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // another type, so a mismatch shows up as soon as the screen binds.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tvSubTitle'", TextView.class);
    target.tvPhoneReg = Utils.findRequiredViewAsType(source, R.id.tvPhoneReg, "field 'tvPhoneReg'", TextView.class);
    target.tvRePassword = Utils.findRequiredViewAsType(source, R.id.tvRePassword, "field 'tvRePassword'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edtName'", LineEditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edtPwd, "field 'edtPwd'", LineEditText.class);
    target.tvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tvPhoneLogin, "field 'tvPhoneLogin'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.tipsWx = Utils.findRequiredViewAsType(source, R.id.tips_wx_last, "field 'tipsWx'", TextView.class);
    target.tipsQQ = Utils.findRequiredViewAsType(source, R.id.tips_qq_last, "field 'tipsQQ'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_wx, "method 'onWx'");
    view2131297138 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap starts authorization only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWx(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'onQQ'");
    view2131297137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQ(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The target is cleared first, so a second unbind throws here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvPhoneReg = null;
    target.tvRePassword = null;
    target.btnNext = null;
    target.edtName = null;
    target.edtPwd = null;
    target.tvPhoneLogin = null;
    target.ivBack = null;
    target.root = null;
    target.tipsWx = null;
    target.tipsQQ = null;

    // Removing the listeners drops their references to the activity before the views are released.
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
    view2131297137.setOnClickListener(null);
    view2131297137 = null;
  }
}
