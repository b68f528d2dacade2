/*
 * Looks up the five views of UserEdtActivity inside a source view and assigns them to the
 * activity's fields, then sets those fields back to null on unbind.
 */
package com.bellaria.quickplay.ui.me.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class UserEdtActivity_ViewBinding implements Unbinder {
  private UserEdtActivity target;

  public UserEdtActivity_ViewBinding(UserEdtActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    target.edt2 = Utils.findRequiredViewAsType(source, R.id.edt2, "field 'edt2'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UserEdtActivity target = this.target;
    // A second unbind throws. target is cleared before the fields are nulled, so the check catches
    // any repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvSave = null;
    target.edt = null;
    target.edt2 = null;
    target.tvTitle = null;
  }
}
