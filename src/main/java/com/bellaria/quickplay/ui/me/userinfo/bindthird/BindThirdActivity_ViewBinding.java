/*
 * Binds BindThirdActivity's five TextView fields to views found by id in the given root, and
 * routes clicks on ivBack to onBack through a DebouncingOnClickListener. unbind clears those
 * fields and the back listener. It can run only once, because it nulls target and a second call
 * throws IllegalStateException.
 */
package com.bellaria.quickplay.ui.me.userinfo.bindthird;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class BindThirdActivity_ViewBinding implements Unbinder {
  private BindThirdActivity target;

  /**
   * Back view kept so unbind can detach its listener.
   */
  private View backView;

  public BindThirdActivity_ViewBinding(final BindThirdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description when the id is missing or the view is of
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.statueQQ = Utils.findRequiredViewAsType(source, R.id.statue_bind_qq, "field 'statueQQ'", TextView.class);
    target.tvBindQQ = Utils.findRequiredViewAsType(source, R.id.bind_qq, "field 'tvBindQQ'", TextView.class);
    target.statueWX = Utils.findRequiredViewAsType(source, R.id.statue_bind_wx, "field 'statueWX'", TextView.class);
    target.tvBindWX = Utils.findRequiredViewAsType(source, R.id.bind_wx, "field 'tvBindWX'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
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
    BindThirdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.statueQQ = null;
    target.tvBindQQ = null;
    target.statueWX = null;
    target.tvBindWX = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
