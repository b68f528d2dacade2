/*
 * Binds the guide screen's pager and button fields to views found by id in the given source view,
 * and clears them again on unbind.
 */
package com.bellaria.quickplay.ui.splash;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class SplashActivity1_ViewBinding implements Unbinder {
  private SplashActivity1 target;

  public SplashActivity1_ViewBinding(SplashActivity1 target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws, with the field name in
    // the message.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity1 target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.button = null;
  }
}
