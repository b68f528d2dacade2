/*
 * Binds the FrameLayout field of H5GameWebActivity1 for ButterKnife: the constructor finds it in
 * the source view, and unbind clears both the target and the field.
 */
package com.bellaria.quickplay.ui.h5game;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class H5GameWebActivity1_ViewBinding implements Unbinder {
  private H5GameWebActivity1 target;

  public H5GameWebActivity1_ViewBinding(H5GameWebActivity1 target, View source) {
    this.target = target;

    target.mFlUserContract = Utils.findRequiredViewAsType(source, R.id.fl_user_contract, "field 'mFlUserContract'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    H5GameWebActivity1 target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlUserContract = null;
  }
}
