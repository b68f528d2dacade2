/*
 * Attaches a NewGiftsCatalogFragment to its views. The constructor finds the swipe-refresh layout,
 * the normal and paid gift lists and the empty-list tip inside the root view, and writes them to
 * the fragment's package-visible fields. unbind clears all four fields.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class NewGiftsCatalogFragment_ViewBinding implements Unbinder {
  private NewGiftsCatalogFragment target;

  public NewGiftsCatalogFragment_ViewBinding(NewGiftsCatalogFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_gift_list, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gift_list, "field 'recyclerView'", RecyclerView.class);
    // Unlike the binding for GiftsCatalogFragment, this one also binds the paid list, gift_pay,
    // into mPayRv.
    target.mPayRv = Utils.findRequiredViewAsType(source, R.id.gift_pay, "field 'mPayRv'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tip_no_gifts, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    NewGiftsCatalogFragment target = this.target;
    // A binding can be cleared only once; a repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.mPayRv = null;
    target.tvTips = null;
  }
}
