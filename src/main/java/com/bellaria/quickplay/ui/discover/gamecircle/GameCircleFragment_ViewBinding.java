/*
 * Binds the list screen's refresh layout and recycler view by id, and routes taps on the add-post
 * button to onAddInvitation. Each lookup throws if the view is missing or has the wrong type. The
 * button view is kept in a field only so that unbind can remove its click listener.
 */
package com.bellaria.quickplay.ui.discover.gamecircle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class GameCircleFragment_ViewBinding implements Unbinder {
  private GameCircleFragment target;

  private View addInvitationView;

  public GameCircleFragment_ViewBinding(final GameCircleFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.add_invitation, "method 'onAddInvitation'");
    addInvitationView = view;
    // The debouncing listener drops further taps until its posted reset has run, so a fast double
    // tap calls onAddInvitation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddInvitation(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing the listener drops the button's reference to the fragment held by the anonymous
    // click listener.
    addInvitationView.setOnClickListener(null);
    addInvitationView = null;
  }
}
