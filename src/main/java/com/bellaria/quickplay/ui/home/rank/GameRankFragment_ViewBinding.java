/*
 * Looks up GameRankFragment's refresh layout and recycler by id when bound and clears them on
 * unbind.
 */
package com.bellaria.quickplay.ui.home.rank;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class GameRankFragment_ViewBinding implements Unbinder {
  private GameRankFragment target;

  public GameRankFragment_ViewBinding(GameRankFragment target, View source) {
    this.target = target;

    target.refreshList = Utils.findRequiredViewAsType(source, R.id.rank_swipe, "field 'refreshList'", SwipeRefreshLayout.class);
    target.rankRecycler = Utils.findRequiredViewAsType(source, R.id.game_rank_list, "field 'rankRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the check above and throws
    // IllegalStateException.
    this.target = null;

    target.refreshList = null;
    target.rankRecycler = null;
  }
}
