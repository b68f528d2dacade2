/*
 * Butter Knife binding for DetailFragment2: the constructor finds the required RecyclerView with
 * id rv and assigns it to the fragment, failing if the view is absent, and unbind clears it once
 * and throws on a second call.
 */
package com.bellaria.quickplay.ui.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class DetailFragment2_ViewBinding implements Unbinder {
  private DetailFragment2 target;

  public DetailFragment2_ViewBinding(DetailFragment2 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DetailFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
