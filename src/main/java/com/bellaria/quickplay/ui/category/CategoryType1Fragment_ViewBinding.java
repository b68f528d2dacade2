/*
 * Connects CategoryType1Fragment's list and refresh layout to its view by required id lookup with
 * type checks; unbind clears both fields and throws if called twice.
 */
package com.bellaria.quickplay.ui.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class CategoryType1Fragment_ViewBinding implements Unbinder {
  private CategoryType1Fragment target;

  public CategoryType1Fragment_ViewBinding(CategoryType1Fragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CategoryType1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
  }
}
