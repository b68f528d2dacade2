/*
 * Binds the rebate detail screen's views to the fields of a ForRebateDetailActivity and later
 * releases them. The constructor looks up each required view by id in the source view and casts it
 * to the field's type. It also hooks a debounced click on the go_rule view to the activity's
 * onRule. unbind undoes both steps, so it must run after construction and only once, because it
 * nulls the stored target.
 */
package com.bellaria.quickplay.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class ForRebateDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind reads it back to clear the same fields, and a
   * null value marks the bindings as already cleared.
   */
  private ForRebateDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener set on the go_rule view; no field of the
   * activity holds this view.
   */
  private View goRuleView;

  public ForRebateDetailActivity_ViewBinding(final ForRebateDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name when the id is absent from the source view or
    // the view is of another type, so a layout mismatch fails here at bind time instead of as a
    // null later in the activity.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.dateRoot = Utils.findRequiredViewAsType(source, R.id.dateRoot, "field 'dateRoot'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rlTip, "field 'rlTip'", RelativeLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tvGameName, "field 'tvGameName'", TextView.class);
    target.edtRoleId = Utils.findRequiredViewAsType(source, R.id.edtRoleId, "field 'edtRoleId'", EditText.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tvRefuse, "field 'tvRefuse'", TextView.class);
    // Field names and ids need not match: etRemark comes from et_other, and the select and history
    // text views below come from snake-case ids such as qufu_select and fanli_history.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etRemark'", EditText.class);
    target.tvSelectQufu = Utils.findRequiredViewAsType(source, R.id.qufu_select, "field 'tvSelectQufu'", TextView.class);
    target.tvSelectRole = Utils.findRequiredViewAsType(source, R.id.role_select, "field 'tvSelectRole'", TextView.class);
    target.tvSelectFanli = Utils.findRequiredViewAsType(source, R.id.fanli_select, "field 'tvSelectFanli'", TextView.class);
    target.tvFanliTips = Utils.findRequiredViewAsType(source, R.id.fanli_tips, "field 'tvFanliTips'", TextView.class);
    target.tvHistoryQufu = Utils.findRequiredViewAsType(source, R.id.qufu_history, "field 'tvHistoryQufu'", TextView.class);
    target.tvHistoryRole = Utils.findRequiredViewAsType(source, R.id.role_history, "field 'tvHistoryRole'", TextView.class);
    target.tvHistoryFanli = Utils.findRequiredViewAsType(source, R.id.fanli_history, "field 'tvHistoryFanli'", TextView.class);
    target.rlRefuse = Utils.findRequiredViewAsType(source, R.id.rlRefuse, "field 'rlRefuse'", RelativeLayout.class);
    target.tvReSumit = Utils.findRequiredViewAsType(source, R.id.tvReSubmit, "field 'tvReSumit'", TextView.class);
    target.rlPass = Utils.findRequiredViewAsType(source, R.id.rlPass, "field 'rlPass'", RelativeLayout.class);
    target.tvShenHe = Utils.findRequiredViewAsType(source, R.id.tvShenHe, "field 'tvShenHe'", TextView.class);
    // Looked up untyped because only a click is bound to it, not a field; the quoted text names
    // onRule in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.go_rule, "method 'onRule'");
    goRuleView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
    // handled, so a quick double tap reaches onRule once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRule(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForRebateDetailActivity target = this.target;
    // A second unbind call fails here rather than writing nulls into an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.dateRoot = null;
    target.tvDate = null;
    target.tvTitle = null;
    target.rlTip = null;
    target.tvSubmit = null;
    target.tvAccount = null;
    target.tvGameName = null;
    target.edtRoleId = null;
    target.tvRefuse = null;
    target.etRemark = null;
    target.tvSelectQufu = null;
    target.tvSelectRole = null;
    target.tvSelectFanli = null;
    target.tvFanliTips = null;
    target.tvHistoryQufu = null;
    target.tvHistoryRole = null;
    target.tvHistoryFanli = null;
    target.rlRefuse = null;
    target.tvReSumit = null;
    target.rlPass = null;
    target.tvShenHe = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the activity reachable after unbinding.
    goRuleView.setOnClickListener(null);
    goRuleView = null;
  }
}
