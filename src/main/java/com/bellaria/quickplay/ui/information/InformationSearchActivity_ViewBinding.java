/*
 * Wires InformationSearchActivity's search field, empty notice and result list to views under the
 * given root. It also routes clicks on cancel and search to onCancel and onSearch. The constructor
 * throws if a required view is missing or has the wrong type. unbind clears the fields and both
 * listeners, and may be called only once.
 */
package com.bellaria.quickplay.ui.information;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class InformationSearchActivity_ViewBinding implements Unbinder {
  private InformationSearchActivity target;

  /**
   * Held, like searchView, so unbind can remove the click listener it set.
   */
  private View cancelView;

  private View searchView;

  @UiThread
  public InformationSearchActivity_ViewBinding(final InformationSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_information_search, "field 'etSearch'", EditText.class);
    target.noSearch = Utils.findRequiredViewAsType(source, R.id.no_search, "field 'noSearch'", TextView.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_information_list, "field 'searchList'", RecyclerView.class);
    // The cancel and search views are click targets only; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    cancelView = view;
    // Debounced so a burst of taps calls onCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch(v);
      }
    });
  }

  @Override
  public void unbind() {
    InformationSearchActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.noSearch = null;
    target.searchList = null;

    // Removing the listeners drops their references to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
