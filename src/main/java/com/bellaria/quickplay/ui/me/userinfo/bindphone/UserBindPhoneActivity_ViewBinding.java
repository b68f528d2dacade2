/*
 * ButterKnife binding that fills UserBindPhoneActivity's view fields from the source view and
 * routes three clicks to its handlers; unbind undoes both. The clickable views are kept in their
 * own fields so unbind can detach their listeners after the target reference is dropped.
 */
package com.bellaria.quickplay.ui.me.userinfo.bindphone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class UserBindPhoneActivity_ViewBinding implements Unbinder {
  private UserBindPhoneActivity target;

  private View viewComplete;

  private View viewGetCode;

  private View viewBack;

  /**
   * findRequiredView fails when an id is missing from the layout, and the description string names
   * the field or method in that error. Clicks go through DebouncingOnClickListener.
   */
  public UserBindPhoneActivity_ViewBinding(final UserBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_bind_phone, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complete, "field 'tvComplete' and method 'onComplete'");
    target.tvComplete = Utils.castView(view, R.id.complete, "field 'tvComplete'", TextView.class);
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComplete(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'tvGetCode' and method 'onGetCode'");
    target.tvGetCode = Utils.castView(view, R.id.get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCode(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'etCode'", EditText.class);
    target.underlineCode = Utils.findRequiredView(source, R.id.code_underline, "field 'underlineCode'");
    // The back icon has no field on the activity, so it is stored only in viewBack for unbind.
    view = Utils.findRequiredView(source, R.id.iv_bind_phone_back, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  /**
   * A second call throws because the first one nulls target. The nulled view fields are what the
   * activity's null checks, such as the countdown's, then see.
   */
  @Override
  public void unbind() {
    UserBindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvComplete = null;
    target.etPhone = null;
    target.tvGetCode = null;
    target.etCode = null;
    target.underlineCode = null;

    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
