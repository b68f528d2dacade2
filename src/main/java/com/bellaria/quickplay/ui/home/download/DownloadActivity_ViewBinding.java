/*
 * Binds DownloadActivity's annotated fields to views found under the given source view, and routes
 * back-button clicks to onBack through a debouncing listener. The constructor looks up each
 * required view, and Butterknife throws if one is missing or has the wrong type. unbind clears the
 * fields and the click listener, and it can succeed only once.
 */
package com.bellaria.quickplay.ui.home.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class DownloadActivity_ViewBinding implements Unbinder {
  private DownloadActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View backView;

  public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tb_title, "field 'tvTitle'", TextView.class);
    // ll_no_download is looked up as a TextView, matching the field's declared type.
    target.llNoDownload = Utils.findRequiredViewAsType(source, R.id.ll_no_download, "field 'llNoDownload'", TextView.class);
    target.llHasDownload = Utils.findRequiredViewAsType(source, R.id.ll_has_download, "field 'llHasDownload'", LinearLayout.class);
    target.ryDownloadingList = Utils.findRequiredViewAsType(source, R.id.downloading_list, "field 'ryDownloadingList'", SwipeRecyclerView.class);
    target.ryDownloadMoreList = Utils.findRequiredViewAsType(source, R.id.download_more_list, "field 'ryDownloadMoreList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_tb_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llNoDownload = null;
    target.llHasDownload = null;
    target.ryDownloadingList = null;
    target.ryDownloadMoreList = null;

    // Detaching the listener stops the back view from holding the anonymous listener that captures
    // target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
