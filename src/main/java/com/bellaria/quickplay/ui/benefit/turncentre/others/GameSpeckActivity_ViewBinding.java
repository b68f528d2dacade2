/*
 * Fills the activity's bound view fields from the inflated layout, and clears them again on
 * unbind.
 */
package com.bellaria.quickplay.ui.benefit.turncentre.others;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class GameSpeckActivity_ViewBinding implements Unbinder {
  private GameSpeckActivity target;

  public GameSpeckActivity_ViewBinding(GameSpeckActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout and the
    // field types must agree.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlvRecord = Utils.findRequiredViewAsType(source, R.id.rlvRecord, "field 'rlvRecord'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GameSpeckActivity target = this.target;
    // A second unbind throws. The target is cleared before the fields, so this binding cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlvRecord = null;
    target.refresh = null;
  }
}
