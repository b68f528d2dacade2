/*
 * Assigns the fragment's RecyclerView and SwipeRefreshLayout from the inflated view, throwing if
 * either id is missing. unbind nulls both fields. A second unbind throws IllegalStateException.
 */
package com.bellaria.quickplay.ui.me.gifts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class MyGiftBagFragmet_ViewBinding implements Unbinder {
  private MyGiftBagFragmet target;

  public MyGiftBagFragmet_ViewBinding(MyGiftBagFragmet target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyGiftBagFragmet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
