/*
 * Assigns InformationSearchFragment's empty notice and result list from views under the given
 * root, throwing if either is missing or of the wrong type. unbind nulls both fields and throws if
 * called twice.
 */
package com.bellaria.quickplay.ui.information;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class InformationSearchFragment_ViewBinding implements Unbinder {
  private InformationSearchFragment target;

  @UiThread
  public InformationSearchFragment_ViewBinding(InformationSearchFragment target, View source) {
    this.target = target;

    target.noSearch = Utils.findRequiredViewAsType(source, R.id.no_search, "field 'noSearch'", TextView.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_information_list, "field 'searchList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InformationSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat unbind fails at the check above.
    this.target = null;

    target.noSearch = null;
    target.searchList = null;
  }
}
