/*
 * Connects SelectBlockActivity's annotated fields and click methods to views in a given root view.
 * The constructor looks up each view and assigns it to the activity or wires a click listener.
 * unbind reverses each step once, so the activity and its views are no longer held.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.selectblock;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

/**
* @Description: 选择版块页面
*/

public class SelectBlockActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and is null afterwards.
   */
  private SelectBlockActivity target;

  /**
   * The four clicked views are kept only so unbind can remove their listeners.
   */
  private View backView;

  private View clearSearchView;

  private View searchView;

  private View noSelectView;

  /**
   * Each lookup is required, so a layout missing any of these ids fails here instead of later in
   * the activity.
   */
  public SelectBlockActivity_ViewBinding(final SelectBlockActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.game_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    backView = view;
    // Debouncing listeners ignore a second click that arrives too soon after the first, so a
    // double tap cannot run onBack, goSearch or onNoSelect twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_search, "method 'onClearSearch'");
    clearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'goSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_select, "method 'onNoSelect'");
    noSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoSelect(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields and every click listener.
   */
  @Override
  public void unbind() {
    SelectBlockActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    noSelectView.setOnClickListener(null);
    noSelectView = null;
  }
}
