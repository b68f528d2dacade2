/*
 * Binds GameActiveActivity's title, refresh layout and list views from a source view and routes
 * back-button clicks to onBack. unbind undoes all of it. The constructor must run before unbind,
 * and unbind can run only once, because a second call throws after target has been cleared.
 */
package com.bellaria.quickplay.ui.detail.gameactive;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class GameActiveActivity_ViewBinding implements Unbinder {
  private GameActiveActivity target;

  private View ivBackView;

  public GameActiveActivity_ViewBinding(final GameActiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is absent from the bound layout or has another type,
    // so each of these ids must exist there.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards the click to
    // onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameActiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // The listener is detached so the back view no longer calls into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
