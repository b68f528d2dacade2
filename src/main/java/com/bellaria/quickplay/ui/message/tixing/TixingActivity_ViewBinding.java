/*
 * Connects TixingActivity's annotated fields and its back-button handler to views inside the given
 * source view, and releases them again. The constructor fills tvTitle, tvAllRead (from
 * tvSubTitle), refreshLayout and recyclerView and routes ivBack clicks to onBack. unbind clears
 * the same fields and the listener, and can succeed only once.
 */
package com.bellaria.quickplay.ui.message.tixing;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class TixingActivity_ViewBinding implements Unbinder {
  private TixingActivity target;

  private View backView;

  public TixingActivity_ViewBinding(final TixingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tvAllRead is only looked up here; its click listener is set in initView.
    target.tvAllRead = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvAllRead'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    backView = view;
    // DebouncingOnClickListener drops further clicks until the previous one has been handled on
    // the main thread, so a quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
  }

  @Override
  public void unbind() {
    TixingActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAllRead = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
