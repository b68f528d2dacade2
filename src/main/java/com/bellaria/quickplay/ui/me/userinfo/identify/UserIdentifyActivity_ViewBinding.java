/*
 * Binds UserIdentifyActivity's layouts, labels, inputs and commit button to views found by id in
 * the given root. Clicks on the commit and back views go to onCommit and onBack through
 * DebouncingOnClickListener. unbind clears every bound field, detaches both listeners and nulls
 * target, so a second unbind throws IllegalStateException.
 */
package com.bellaria.quickplay.ui.me.userinfo.identify;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class UserIdentifyActivity_ViewBinding implements Unbinder {
  private UserIdentifyActivity target;

  /**
   * These views are kept so that unbind can still remove their listeners after the activity's
   * fields have been cleared.
   */
  private View commitView;

  private View backView;

  public UserIdentifyActivity_ViewBinding(final UserIdentifyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup fail with the quoted field description.
    target.hasILL = Utils.findRequiredViewAsType(source, R.id.has_identify, "field 'hasILL'", ConstraintLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.has_register_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.has_register_num, "field 'tvNum'", TextView.class);
    target.noILL = Utils.findRequiredViewAsType(source, R.id.no_identify, "field 'noILL'", ConstraintLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.input_real_name, "field 'etName'", EditText.class);
    target.etID = Utils.findRequiredViewAsType(source, R.id.input_real_id, "field 'etID'", EditText.class);
    // The commit view is looked up once and serves two roles: castView checks it is a TextView and
    // stores it as tvCommit, and it is also the onCommit click target.
    view = Utils.findRequiredView(source, R.id.commit_identify, "field 'tvCommit' and method 'onCommit'");
    target.tvCommit = Utils.castView(view, R.id.commit_identify, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommit(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_identify_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserIdentifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hasILL = null;
    target.tvName = null;
    target.tvNum = null;
    target.noILL = null;
    target.etName = null;
    target.etID = null;
    target.tvCommit = null;

    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
