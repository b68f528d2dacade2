/*
 * Connects MainActivity's bound view fields to views in a given source tree, then clears them
 * again. The constructor looks up each id and casts it to the field's type, failing if a view is
 * missing or of the wrong class. unbind nulls every one of those fields and may run only once per
 * binding.
 */
package com.bellaria.quickplay.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second call is detected.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner33, "field 'ivBanner'", ImageView.class);
    target.tvTiaoguo = Utils.findRequiredViewAsType(source, R.id.tvTiaoguo, "field 'tvTiaoguo'", TextView.class);
    target.homeTop = Utils.findRequiredViewAsType(source, R.id.home_top, "field 'homeTop'", TextView.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_navi_home, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.llDiscover = Utils.findRequiredViewAsType(source, R.id.ll_discover, "field 'llDiscover'", LinearLayout.class);
    target.ivDiscover = Utils.findRequiredViewAsType(source, R.id.iv_discover, "field 'ivDiscover'", ImageView.class);
    target.tvDiscover = Utils.findRequiredViewAsType(source, R.id.tv_discover, "field 'tvDiscover'", TextView.class);
    target.llWelfare = Utils.findRequiredViewAsType(source, R.id.ll_welfare, "field 'llWelfare'", LinearLayout.class);
    target.ivWelfare = Utils.findRequiredViewAsType(source, R.id.iv_navi_welfare, "field 'ivWelfare'", ImageView.class);
    target.tvWelfare = Utils.findRequiredViewAsType(source, R.id.tv_welfare, "field 'tvWelfare'", TextView.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_open_service, "field 'llService'", LinearLayout.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_open_service, "field 'ivService'", ImageView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.llMe = Utils.findRequiredViewAsType(source, R.id.ll_me, "field 'llMe'", LinearLayout.class);
    target.ivMe = Utils.findRequiredViewAsType(source, R.id.iv_navi_me, "field 'ivMe'", ImageView.class);
    target.tvMe = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", TextView.class);
    target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rlGuide, "field 'rlGuide'", RelativeLayout.class);
  }

  /**
   * Clears the binder's reference before the fields, so a second call throws
   * IllegalStateException. Nulling the fields drops the activity's references into the view tree.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContent = null;
    target.ivBanner = null;
    target.tvTiaoguo = null;
    target.homeTop = null;
    target.llHome = null;
    target.ivHome = null;
    target.tvHome = null;
    target.llDiscover = null;
    target.ivDiscover = null;
    target.tvDiscover = null;
    target.llWelfare = null;
    target.ivWelfare = null;
    target.tvWelfare = null;
    target.llService = null;
    target.ivService = null;
    target.tvService = null;
    target.llMe = null;
    target.ivMe = null;
    target.tvMe = null;
    target.rlGuide = null;
  }
}
