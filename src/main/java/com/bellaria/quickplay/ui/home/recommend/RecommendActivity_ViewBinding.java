/*
 * Connects RecommendActivity's annotated view fields and its back-button click handler to the
 * inflated layout, and undoes both on unbind. The constructor looks up three required views by id
 * and keeps the back view so unbind can clear its listener. unbind may run only once: it nulls the
 * target and throws if called again.
 */
package com.bellaria.quickplay.ui.home.recommend;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  private View backView;

  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method in the error raised when a required view is
    // missing or has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.today_recommend_title, "field 'tvTitle'", TextView.class);
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.today_recommend_back, "method 'onBack'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.refreshList = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
