/*
 * Binds HBiDetailFragment's swipe layout and recycler by id and clears both on unbind. A missing
 * or mistyped view fails at bind time, and a second unbind throws IllegalStateException.
 */
package com.bellaria.quickplay.ui.me.hbi;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class HBiDetailFragment_ViewBinding implements Unbinder {
  private HBiDetailFragment target;

  public HBiDetailFragment_ViewBinding(HBiDetailFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.h_detail_swipe, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.h_detail_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Setting target to null before the fields makes any later unbind hit the guard above.
    HBiDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
