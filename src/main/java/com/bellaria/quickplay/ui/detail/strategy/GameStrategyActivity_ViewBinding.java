/*
 * Looks up GameStrategyActivity's back button, title, list and refresh layout from a source view,
 * and unbind clears those fields again. No click listener is bound here, because the back click is
 * set in initView. unbind can run only once, because a second call throws after target has been
 * set to null.
 */
package com.bellaria.quickplay.ui.detail.strategy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class GameStrategyActivity_ViewBinding implements Unbinder {
  private GameStrategyActivity target;

  public GameStrategyActivity_ViewBinding(GameStrategyActivity target, View source) {
    this.target = target;

    // Each lookup fails when its id is missing from the bound layout or has another type.
    target.backGame = Utils.findRequiredViewAsType(source, R.id.iv_tb_back, "field 'backGame'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_tb_title, "field 'mTitle'", TextView.class);
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv_strategy, "field 'mRlv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_strategy, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GameStrategyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backGame = null;
    target.mTitle = null;
    target.mRlv = null;
    target.mRefreshLayout = null;
  }
}
