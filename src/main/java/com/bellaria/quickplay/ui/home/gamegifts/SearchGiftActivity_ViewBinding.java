/*
 * Binds SearchGiftActivity's search field, result count text and result list by view id. It routes
 * clicks on the back, cancel and search views to the activity's onBack, onCancel and onSearch
 * methods. The constructor fills the target's fields and keeps the three clicked views; unbind
 * clears the fields and removes the listeners, and it may run only once.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class SearchGiftActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds null and throws.
   */
  private SearchGiftActivity target;

  private View viewDialogBack;

  private View viewSearchCancel;

  private View viewSearch;

  public SearchGiftActivity_ViewBinding(final SearchGiftActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the view is missing or has
    // the wrong type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.gift_search, "field 'etSearch'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.search_num, "field 'tvNum'", TextView.class);
    target.resultList = Utils.findRequiredViewAsType(source, R.id.result_list, "field 'resultList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_back, "method 'onBack'");
    viewDialogBack = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
    // handled, which damps rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_search_cancel, "method 'onCancel'");
    viewSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearch'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvNum = null;
    target.resultList = null;

    // The clicked views are kept only so their listeners can be removed here, which drops the
    // listeners' references back to the activity.
    viewDialogBack.setOnClickListener(null);
    viewDialogBack = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
