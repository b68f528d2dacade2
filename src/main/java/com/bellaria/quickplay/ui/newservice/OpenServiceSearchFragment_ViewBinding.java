/*
 * Binds OpenServiceSearchFragment's recyclerView field to the view with id rv under the given root
 * and nulls it in unbind. After the first unbind the target is gone, so a second call throws
 * IllegalStateException.
 */
package com.bellaria.quickplay.ui.newservice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class OpenServiceSearchFragment_ViewBinding implements Unbinder {
  private OpenServiceSearchFragment target;

  public OpenServiceSearchFragment_ViewBinding(OpenServiceSearchFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OpenServiceSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
