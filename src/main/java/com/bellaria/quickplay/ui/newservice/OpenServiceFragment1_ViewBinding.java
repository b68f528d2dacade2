/*
 * Binds OpenServiceFragment1's recyclerView and srl fields to the views with ids rv and srl inside
 * the given root view, and clears both fields again in unbind. The target reference is dropped on
 * the first unbind, so calling unbind a second time throws IllegalStateException.
 */
package com.bellaria.quickplay.ui.newservice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class OpenServiceFragment1_ViewBinding implements Unbinder {
  private OpenServiceFragment1 target;

  public OpenServiceFragment1_ViewBinding(OpenServiceFragment1 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OpenServiceFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srl = null;
  }
}
