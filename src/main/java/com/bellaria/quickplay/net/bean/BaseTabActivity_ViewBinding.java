/*
 * Butter Knife binder that fills the three annotated view fields of a BaseTabActivity from a view
 * tree, then sets them back to null in unbind.
 */
package com.bellaria.quickplay.net.bean;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class BaseTabActivity_ViewBinding implements Unbinder {
  private BaseTabActivity target;

  public BaseTabActivity_ViewBinding(BaseTabActivity target) {
    // The window's decor view is used as the root, so the activity's content must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BaseTabActivity_ViewBinding(BaseTabActivity target, View source) {
    this.target = target;

    target.rightRootForDown = Utils.findRequiredViewAsType(source, R.id.rightRootForDown, "field 'rightRootForDown'", RelativeLayout.class);
    target.tvPiont = Utils.findRequiredViewAsType(source, R.id.tvPiont, "field 'tvPiont'", TextView.class);
    target.tvSubTitleRight = Utils.findRequiredViewAsType(source, R.id.tvSubTitleRight, "field 'tvSubTitleRight'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseTabActivity target = this.target;
    // Clearing target first makes a second unbind call throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightRootForDown = null;
    target.tvPiont = null;
    target.tvSubTitleRight = null;
  }
}
