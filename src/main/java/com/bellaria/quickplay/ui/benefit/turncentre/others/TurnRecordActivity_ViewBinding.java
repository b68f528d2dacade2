/*
 * Looks up the four views of TurnRecordActivity in a layout and assigns them to its @BindView
 * fields, then clears those fields when unbound. It holds the target only between construction and
 * unbind().
 */
package com.bellaria.quickplay.ui.benefit.turncentre.others;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class TurnRecordActivity_ViewBinding implements Unbinder {
  private TurnRecordActivity target;

  /**
   * findRequiredViewAsType throws if an id is missing or the view has the wrong type, so a layout
   * mismatch fails at bind time rather than later with a null field.
   */
  public TurnRecordActivity_ViewBinding(TurnRecordActivity target, View source) {
    this.target = target;

    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlvRecord = Utils.findRequiredViewAsType(source, R.id.rlvRecord, "field 'rlvRecord'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TurnRecordActivity target = this.target;
    // Unbinding a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHelp = null;
    target.tvTitle = null;
    target.rlvRecord = null;
    target.refresh = null;
  }
}
