/*
 * Finds the fragment's views by id, stores them in its fields, and routes clicks on the search,
 * floating, download and news views to its handler methods. The constructor keeps each clickable
 * view so that unbind can later detach its listener. unbind then nulls the fragment's fields and
 * may run only once.
 */
package com.bellaria.quickplay.ui.home132;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.widget.FloatingView;

public class TabHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already released.
   */
  private TabHomeFragment target;

  private View homeSearchView;

  private View floatHomeView;

  private View homeDownloadView;

  private View homeNewsView;

  /**
   * Utils throws when a required id is missing from source, so the layout must contain every id
   * bound here.
   */
  public TabHomeFragment_ViewBinding(final TabHomeFragment target, View source) {
    this.target = target;

    View view;
    target.llHomeTop = Utils.findRequiredViewAsType(source, R.id.llHomeTop, "field 'llHomeTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_search, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.home_search, "field 'tvSearch'", TextView.class);
    homeSearchView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so a
    // quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch(v);
      }
    });
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'homeTab'", SlidingTabLayout.class);
    target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", ViewPager.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tvMsgCount, "field 'tvMsgCount'", TextView.class);
    target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.download_ing_num, "field 'tvDownloadNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.float_home, "field 'floatingView' and method 'onShare'");
    target.floatingView = Utils.castView(view, R.id.float_home, "field 'floatingView'", FloatingView.class);
    floatHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare(v);
      }
    });
    // These two ids only trigger handler methods and have no matching field in the fragment.
    view = Utils.findRequiredView(source, R.id.homeDownload, "method 'onDownload'");
    homeDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownload(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeNews, "method 'onNews'");
    homeNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNews(v);
      }
    });
  }

  @Override
  public void unbind() {
    TabHomeFragment target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHomeTop = null;
    target.tvSearch = null;
    target.homeTab = null;
    target.homeViewpager = null;
    target.tvMsgCount = null;
    target.tvDownloadNum = null;
    target.floatingView = null;

    // Listeners are removed so that the views no longer reach the fragment through this binding.
    homeSearchView.setOnClickListener(null);
    homeSearchView = null;
    floatHomeView.setOnClickListener(null);
    floatHomeView = null;
    homeDownloadView.setOnClickListener(null);
    homeDownloadView = null;
    homeNewsView.setOnClickListener(null);
    homeNewsView = null;
  }
}
