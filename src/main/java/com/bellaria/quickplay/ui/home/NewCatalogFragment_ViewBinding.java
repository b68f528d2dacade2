/*
 * Connects NewCatalogFragment's five view fields to views found by id under a given root, and
 * clears them again on unbind.
 */
package com.bellaria.quickplay.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.widget.banner.BannerView;

public class NewCatalogFragment_ViewBinding implements Unbinder {
  private NewCatalogFragment target;

  /**
   * Each lookup is required and type-checked, so a missing id or a view of another class fails
   * here with the field name in the error message.
   */
  public NewCatalogFragment_ViewBinding(NewCatalogFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.home_catalog_banner, "field 'bannerView'", BannerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips_no_data, "field 'tvTips'", TextView.class);
    target.homeRecycler = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'homeRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewCatalogFragment target = this.target;
    // unbind works once: the target is cleared first so a second call throws, then each field is
    // nulled so the fragment no longer holds these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.appBarLayout = null;
    target.bannerView = null;
    target.tvTips = null;
    target.homeRecycler = null;
  }
}
