/*
 * Looks up the two annotated views of CustomerServerActivity in the source view and assigns them
 * to its fields. unbind later clears those fields and the stored target.
 */
package com.bellaria.quickplay.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class CustomerServerActivity_ViewBinding implements Unbinder {
  private CustomerServerActivity target;

  public CustomerServerActivity_ViewBinding(CustomerServerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and uses the quoted
    // field name in its message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CustomerServerActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.root = null;
  }
}
