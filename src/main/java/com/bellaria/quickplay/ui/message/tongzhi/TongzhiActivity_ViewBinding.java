/*
 * Binds TongzhiActivity's views by id and attaches its click handlers, then removes both on
 * unbind. The constructor looks up each required view in source, casts it to the field's type and
 * stores it in the activity. The two clickable views are also kept here so that unbind can clear
 * their listeners.
 */
package com.bellaria.quickplay.ui.message.tongzhi;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class TongzhiActivity_ViewBinding implements Unbinder {
  private TongzhiActivity target;

  private View backView;

  private View subTitleView;

  public TongzhiActivity_ViewBinding(final TongzhiActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The subtitle view is both the allRead field and the click target for the allRead method, so
    // it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tvSubTitle, "field 'allRead' and method 'allRead'");
    target.allRead = Utils.castView(view, R.id.tvSubTitle, "field 'allRead'", TextView.class);
    subTitleView = view;
    // The debounced listener forwards the click to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allRead(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
  }

  @Override
  public void unbind() {
    TongzhiActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.allRead = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    subTitleView.setOnClickListener(null);
    subTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
