/*
 * Butter Knife binding for DetailFragment3: the constructor finds the required RecyclerView with
 * id rv and assigns it to the fragment, and unbind clears it once and throws if called again.
 */
package com.bellaria.quickplay.ui.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class DetailFragment3_ViewBinding implements Unbinder {
  private DetailFragment3 target;

  public DetailFragment3_ViewBinding(DetailFragment3 target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DetailFragment3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
