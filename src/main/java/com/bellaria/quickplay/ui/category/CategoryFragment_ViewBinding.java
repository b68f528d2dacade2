/*
 * Connects CategoryFragment to its layout: the constructor finds each required view by id in the
 * inflated view, checks its type and stores it in the matching fragment field. unbind releases
 * them.
 */
package com.bellaria.quickplay.ui.category;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // The quoted field name is used only to describe a missing or mistyped view when the lookup
    // fails.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'frameLayout'", FrameLayout.class);
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitile'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_home_more, "field 'ivMore'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvPiont = Utils.findRequiredViewAsType(source, R.id.tvPiont, "field 'tvPiont'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.frameLayout = null;
    target.tvTitile = null;
    target.ivMore = null;
    target.ivBack = null;
    target.tvPiont = null;
  }
}
