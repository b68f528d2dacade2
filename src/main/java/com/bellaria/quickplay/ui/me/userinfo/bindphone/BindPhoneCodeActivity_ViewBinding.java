/*
 * Binds the code screen's views into its activity fields and wires two debounced click handlers,
 * resend on the timer label and back, then reverses both in unbind. The timer label is looked up
 * once and serves as both the tvTime field and the resend click target.
 */
package com.bellaria.quickplay.ui.me.userinfo.bindphone;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.widget.CircleImageView;
import com.bellaria.quickplay.ui.widget.VerificationCodeView;

public class BindPhoneCodeActivity_ViewBinding implements Unbinder {
  private BindPhoneCodeActivity target;

  private View timeView;

  private View backView;

  public BindPhoneCodeActivity_ViewBinding(final BindPhoneCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onReTime'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReTime(v);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.user_bind_phone_code, "field 'ivLogo'", CircleImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips_input_phone_code, "field 'tvTips'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.input_bind_phone_code, "field 'etCode'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.bind_phone_code_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneCodeActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The countdown callbacks check tvTime for null, so clearing it here keeps later ticks from
    // touching the label.
    target.tvTime = null;
    target.ivLogo = null;
    target.tvTips = null;
    target.etCode = null;

    // Each listener holds the activity through the captured target, so removing it drops that
    // reference from the views.
    timeView.setOnClickListener(null);
    timeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
