/*
 * Binds MyGameFragmnet's srl and rv to views found by id in source, and unbind nulls both. The
 * constructor must run before initView uses either field, and it throws if either id is missing.
 * unbind clears target first, so calling it a second time throws IllegalStateException.
 */
package com.bellaria.quickplay.ui.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class MyGameFragmnet_ViewBinding implements Unbinder {
  private MyGameFragmnet target;

  @UiThread
  public MyGameFragmnet_ViewBinding(MyGameFragmnet target, View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGameFragmnet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rv = null;
  }
}
