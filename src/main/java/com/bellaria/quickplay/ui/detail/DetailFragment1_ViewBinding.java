/*
 * Butter Knife binding for DetailFragment1: the constructor finds R.id.rootRv in the source view
 * and assigns it to rootRv, failing if it is absent or not a RecyclerView; unbind clears it and
 * refuses a second call.
 */
package com.bellaria.quickplay.ui.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class DetailFragment1_ViewBinding implements Unbinder {
  private DetailFragment1 target;

  public DetailFragment1_ViewBinding(DetailFragment1 target, View source) {
    this.target = target;

    target.rootRv = Utils.findRequiredViewAsType(source, R.id.rootRv, "field 'rootRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DetailFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRv = null;
  }
}
