/*
 * Connects RecycleBinCentreActivity's annotated fields to views found in the source layout. It
 * wires the four clickable text views to onViewClicked and keeps those four views so that unbind
 * can remove their listeners later. The constructor does all the binding at once. unbind clears
 * every field and listener and can run only once.
 */
package com.bellaria.quickplay.ui.benefit.recyclebin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class RecycleBinCentreActivity_ViewBinding implements Unbinder {
  /**
   * The live target; unbind sets it to null, so a null value marks the bindings as already
   * cleared.
   */
  private RecycleBinCentreActivity target;

  /**
   * These four views are kept only so that unbind can detach their click listeners.
   */
  private View accountRecordView;
  private View accountApplyView;
  private View redeemRecordView;
  private View redeemApplyView;

  public RecycleBinCentreActivity_ViewBinding(RecycleBinCentreActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the id is missing from the layout, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvAccountRecord, "field 'tvAccountRecord' and method 'onViewClicked'");
    target.tvAccountRecord = Utils.castView(view, R.id.tvAccountRecord, "field 'tvAccountRecord'", TextView.class);
    accountRecordView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so quick taps do not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccountApply, "field 'tvAccountApply' and method 'onViewClicked'");
    target.tvAccountApply = Utils.castView(view, R.id.tvAccountApply, "field 'tvAccountApply'", TextView.class);
    accountApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are not clickable are found and cast in a single step, and no reference to them
    // is kept for unbind.
    target.rlAccountRecord = Utils.findRequiredViewAsType(source, R.id.rlAccountRecord, "field 'rlAccountRecord'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvRedeemRecord, "field 'tvRedeemRecord' and method 'onViewClicked'");
    target.tvRedeemRecord = Utils.castView(view, R.id.tvRedeemRecord, "field 'tvRedeemRecord'", TextView.class);
    redeemRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRedeemApply, "field 'tvRedeemApply' and method 'onViewClicked'");
    target.tvRedeemApply = Utils.castView(view, R.id.tvRedeemApply, "field 'tvRedeemApply'", TextView.class);
    redeemApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAccountRedeem = Utils.findRequiredViewAsType(source, R.id.rlAccountRedeem, "field 'rlAccountRedeem'", FrameLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescTitle = Utils.findRequiredViewAsType(source, R.id.tv_desc_title, "field 'tvDescTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    RecycleBinCentreActivity target = this.target;
    // A second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountRecord = null;
    target.tvAccountApply = null;
    target.rlAccountRecord = null;
    target.tvRedeemRecord = null;
    target.tvRedeemApply = null;
    target.rlAccountRedeem = null;
    target.flContent = null;
    target.tvTitle = null;
    target.tvDescTitle = null;
    target.tvDesc = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity.
    accountRecordView.setOnClickListener(null);
    accountRecordView = null;
    accountApplyView.setOnClickListener(null);
    accountApplyView = null;
    redeemRecordView.setOnClickListener(null);
    redeemRecordView = null;
    redeemApplyView.setOnClickListener(null);
    redeemApplyView = null;
  }
}
