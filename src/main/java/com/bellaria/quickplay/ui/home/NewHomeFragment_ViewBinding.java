/*
 * Binds NewHomeFragment's views and clicks in ButterKnife's manner. The constructor finds each
 * required view in source and assigns it to the fragment's field. It attaches debounced click
 * listeners to the search, download, floating and message views, which call onSearch, onDownload,
 * onShare and clickMsg. It keeps those clickable views so that unbind can remove their listeners
 * and set every bound field back to null, which it does once only.
 */
package com.bellaria.quickplay.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.widget.FloatingView;

public class NewHomeFragment_ViewBinding implements Unbinder {

  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private NewHomeFragment target;

  /**
   * Kept only so that unbind can take the click listeners off these views.
   */
  private View searchView;
  private View downloadView;
  private View shareView;
  private View messageView;

  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;
    // The findRequired helpers throw when the view is missing or of the wrong type; the quoted
    // text names the field in that error.
    target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.download_ing_num, "field 'tvDownloadNum'",
        TextView.class);
    // One lookup serves both the tvSearch field and the onSearch click.
    View view = Utils.findRequiredView(source, R.id.tv_main_search, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tv_main_search, "field 'tvSearch'", TextView.class);
    searchView = view;
    // A DebouncingOnClickListener ignores further clicks until the frame after one is handled,
    // which also holds across the other bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_download, "field 'ivDownload' and method 'onDownload'");
    target.ivDownload = Utils.castView(view, R.id.iv_home_download, "field 'ivDownload'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownload(p0);
      }
    });
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'homeTab'", SlidingTabLayout.class);
    target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'",
        ViewPager.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tvMsgCount, "field 'tvMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.float_home, "field 'floatingView' and method 'onShare'");
    target.floatingView = Utils.castView(view, R.id.float_home, "field 'floatingView'", FloatingView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    // ivMessage is bound only for its click, so no fragment field is set for it.
    view = Utils.findRequiredView(source, R.id.ivMessage, "method 'clickMsg'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMsg(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    // Clears the target first, so any later unbind call throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDownloadNum = null;
    target.tvSearch = null;
    target.ivDownload = null;
    target.homeTab = null;
    target.homeViewpager = null;
    target.tvMsgCount = null;
    target.floatingView = null;

    searchView.setOnClickListener(null);
    searchView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
