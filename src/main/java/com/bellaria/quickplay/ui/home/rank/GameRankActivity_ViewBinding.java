/*
 * Binds GameRankActivity's views and click handlers by id: the badge, tab strip and pager fields
 * are looked up from the source view. The back and download buttons get debounced listeners that
 * call onBack and onDownload. unbind reverses this once, clearing fields and listeners, and a
 * second call throws IllegalStateException.
 */
package com.bellaria.quickplay.ui.home.rank;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaria.quickplay.R;

public class GameRankActivity_ViewBinding implements Unbinder {
  private GameRankActivity target;

  /**
   * Kept so that unbind can detach the listener; the download button is handled the same way.
   */
  private View backView;

  private View downloadView;

  public GameRankActivity_ViewBinding(final GameRankActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, so a layout change shows up
    // at bind time.
    target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.download_num, "field 'tvDownloadNum'", TextView.class);
    target.stlTab = Utils.findRequiredViewAsType(source, R.id.stl_game_rank, "field 'stlTab'", SlidingTabLayout.class);
    target.vpRank = Utils.findRequiredViewAsType(source, R.id.vp_game_rank, "field 'vpRank'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.game_rank_back, "method 'onBack'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_rank_download, "method 'onDownload'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownload(v);
      }
    });
  }

  @Override
  public void unbind() {
    GameRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDownloadNum = null;
    target.stlTab = null;
    target.vpRank = null;

    backView.setOnClickListener(null);
    backView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
