/*
 * Connects NewPeopleWelfareActivity's annotated fields and click methods to the views of its
 * layout. The constructor looks up each view by id in source, casts it to the field's type and
 * assigns it, failing if a required view is missing. tvReceive and ivBack get click listeners that
 * forward to clickReceive and clickBack. unbind clears every field and listener and may be called
 * only once.
 */
package com.bellaria.quickplay.ui.coupon.welfare;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class NewPeopleWelfareActivity_ViewBinding implements Unbinder {
  private NewPeopleWelfareActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View receiveView;

  private View backView;

  public NewPeopleWelfareActivity_ViewBinding(NewPeopleWelfareActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.rlvWelfaare = Utils.findRequiredViewAsType(source, R.id.rlvWelfaare, "field 'rlvWelfaare'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvReceive, "field 'tvReceive' and method 'clickReceive'");
    target.tvReceive = Utils.castView(view, R.id.tvReceive, "field 'tvReceive'", TextView.class);
    receiveView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps
    // reach clickReceive once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReceive(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'clickBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack(v);
      }
    });
    target.rl_welfare = Utils.findRequiredViewAsType(source, R.id.rl_welfare, "field 'rl_welfare'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewPeopleWelfareActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
    target.rlvWelfaare = null;
    target.tvReceive = null;
    target.ivBack = null;
    target.rl_welfare = null;

    receiveView.setOnClickListener(null);
    receiveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
