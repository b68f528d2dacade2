/*
 * Connects GameSearchActivity's annotated view fields and its two click handlers to the views
 * under a given root, and undoes this in unbind. Each lookup is required: a missing id or a view
 * of the wrong type throws, with a message that names the field or method. The back and search
 * clicks go through DebouncingOnClickListener, which ButterKnife uses to ignore rapid repeat
 * clicks. unbind nulls every field and removes both listeners so the views no longer reach the
 * activity.
 */
package com.bellaria.quickplay.ui.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GameSearchActivity_ViewBinding implements Unbinder {
  private GameSearchActivity target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View viewGameSearchBack;

  private View viewGameSearchTv;

  /**
   * Fields are assigned in declaration order, then the two click views are bound. A failure part
   * way leaves earlier fields set.
   */
  public GameSearchActivity_ViewBinding(final GameSearchActivity target, View source) {
    this.target = target;

    View view;
    target.ivClearHistory = Utils.findRequiredViewAsType(source, R.id.clear_search_history, "field 'ivClearHistory'", ImageView.class);
    target.mTflHistory = Utils.findRequiredViewAsType(source, R.id.search_history_list, "field 'mTflHistory'", TagFlowLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_hot_list, "field 'recyclerView'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.keywordList = Utils.findRequiredViewAsType(source, R.id.keyword_list, "field 'keywordList'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_game_search, "field 'etSearch'", EditText.class);
    target.resultRecyler = Utils.findRequiredViewAsType(source, R.id.game_search_result_list, "field 'resultRecyler'", RecyclerView.class);
    target.refreshLL = Utils.findRequiredViewAsType(source, R.id.refresh_search, "field 'refreshLL'", SwipeRefreshLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips_no_search, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_search_back, "method 'onBack'");
    viewGameSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_search_tv, "method 'onSearch'");
    viewGameSearchTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameSearchActivity target = this.target;
    // target is cleared before anything else, so a second call to unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClearHistory = null;
    target.mTflHistory = null;
    target.llHistory = null;
    target.recyclerView = null;
    target.llBottom = null;
    target.keywordList = null;
    target.etSearch = null;
    target.resultRecyler = null;
    target.refreshLL = null;
    target.tvTips = null;

    // Removing the listeners drops their references to the activity before the view fields are
    // released.
    viewGameSearchBack.setOnClickListener(null);
    viewGameSearchBack = null;
    viewGameSearchTv.setOnClickListener(null);
    viewGameSearchTv = null;
  }
}
