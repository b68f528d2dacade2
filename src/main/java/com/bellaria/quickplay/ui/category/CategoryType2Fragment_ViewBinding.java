/*
 * Connects the fragment's three view fields to views found by id in the given layout, and clears
 * them again on unbind. findRequiredViewAsType fails if a view is missing or has another type.
 */
package com.bellaria.quickplay.ui.category;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class CategoryType2Fragment_ViewBinding implements Unbinder {
  private CategoryType2Fragment target;

  public CategoryType2Fragment_ViewBinding(CategoryType2Fragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CategoryType2Fragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks skip views after unbinding.
    target.rv = null;
    target.swipeRefreshLayout = null;
    target.flRoot = null;
  }
}
