/*
 * Binds the fragment's swipe layout and list by id when its view is created and clears both on
 * unbind. findRequiredViewAsType fails if either view is missing or has another type, and a second
 * unbind throws IllegalStateException because target is already null.
 */
package com.bellaria.quickplay.ui.newservice.newgame;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class NewGameFragment_ViewBinding implements Unbinder {
  private NewGameFragment target;

  public NewGameFragment_ViewBinding(NewGameFragment target, View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.recyclerView = null;
  }
}
