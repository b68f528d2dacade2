/*
 * Finds each view that ChoiceWelfareActivity's annotated fields name and assigns it to that field,
 * then gives the game header a click listener that calls onGameDetailViewClicked. Calling unbind
 * reverses both steps.
 */
package com.bellaria.quickplay.ui.benefit.turncentre.turn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class ChoiceWelfareActivity_ViewBinding implements Unbinder {
  private ChoiceWelfareActivity target;

  /**
   * Kept so that unbind can remove the header's click listener after the activity's fields are
   * cleared.
   */
  private View gameDetailView;

  @UiThread
  public ChoiceWelfareActivity_ViewBinding(ChoiceWelfareActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.cl_game_detail, "field 'clGameDetail' and method 'onGameDetailViewClicked'");
    target.clGameDetail = Utils.castView(view, R.id.cl_game_detail, "field 'clGameDetail'", ConstraintLayout.class);
    gameDetailView = view;
    // DebouncingOnClickListener drops quick repeat clicks and passes one click through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGameDetailViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
    target.ivGameHead = Utils.findRequiredViewAsType(source, R.id.iv_game_head, "field 'ivGameHead'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGameDescribe = Utils.findRequiredViewAsType(source, R.id.tv_game_describe, "field 'tvGameDescribe'", TextView.class);
    target.rlvWelfare = Utils.findRequiredViewAsType(source, R.id.rlv_welfare, "field 'rlvWelfare'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceWelfareActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clGameDetail = null;
    target.tvTitle = null;
    target.ivHelp = null;
    target.ivGameHead = null;
    target.tvGameName = null;
    target.tvGameDescribe = null;
    target.rlvWelfare = null;
    target.refresh = null;

    // Removing the listener stops the view from holding a reference to the activity.
    gameDetailView.setOnClickListener(null);
    gameDetailView = null;
  }
}
