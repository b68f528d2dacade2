/*
 * Binds the search fragment's list by id and clears it on unbind. findRequiredViewAsType fails
 * when the rv view is missing or is not a RecyclerView, and calling unbind twice throws
 * IllegalStateException.
 */
package com.bellaria.quickplay.ui.newservice.newgame;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class NewGameSearchFragment_ViewBinding implements Unbinder {
  private NewGameSearchFragment target;

  public NewGameSearchFragment_ViewBinding(NewGameSearchFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewGameSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
