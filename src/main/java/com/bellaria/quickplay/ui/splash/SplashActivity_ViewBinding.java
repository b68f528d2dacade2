/*
 * Binds the launch screen's background and splash image fields to views found by id in the source
 * view, and sets them to null on unbind.
 */
package com.bellaria.quickplay.ui.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // These lookups are required: a missing view or a wrong type throws, naming the field.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.appSplash = Utils.findRequiredViewAsType(source, R.id.appSplash, "field 'appSplash'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.appSplash = null;
  }
}
