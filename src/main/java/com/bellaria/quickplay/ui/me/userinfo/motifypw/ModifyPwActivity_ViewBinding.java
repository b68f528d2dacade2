/*
 * Wires ModifyPwActivity to its layout. It looks up five required views and stores them in the
 * activity's fields, then attaches debounced click listeners that forward taps to onCommit and
 * onBack. unbind reverses all of this and may be called only once.
 */
package com.bellaria.quickplay.ui.me.userinfo.motifypw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class ModifyPwActivity_ViewBinding implements Unbinder {
  private ModifyPwActivity target;

  private View commitView;

  private View backView;

  public ModifyPwActivity_ViewBinding(final ModifyPwActivity target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'tvGetCode'", TextView.class);
    target.etNewPW = Utils.findRequiredViewAsType(source, R.id.input_new_pw, "field 'etNewPW'", EditText.class);
    target.etReNewPw = Utils.findRequiredViewAsType(source, R.id.input_re_pw, "field 'etReNewPw'", EditText.class);
    // One lookup serves as both the tvCommit field and the click source. The view is kept in
    // commitView so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.commit_modify_pw, "field 'tvCommit' and method 'onCommit'");
    target.tvCommit = Utils.castView(view, R.id.commit_modify_pw, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_modify_pw_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvGetCode = null;
    target.etNewPW = null;
    target.etReNewPw = null;
    target.tvCommit = null;

    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
