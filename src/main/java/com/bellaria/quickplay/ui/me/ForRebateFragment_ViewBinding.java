/*
 * Looks up the fragment's RecyclerView and SwipeRefreshLayout by id and assigns them to rv and
 * srl, throwing if either is missing or of another type; unbind sets both back to null and refuses
 * a second call.
 */
package com.bellaria.quickplay.ui.me;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class ForRebateFragment_ViewBinding implements Unbinder {
  private ForRebateFragment target;

  public ForRebateFragment_ViewBinding(ForRebateFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ForRebateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
  }
}
