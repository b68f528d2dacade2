/*
 * Wires ApplyTurnActivity to its layout. It fills the activity's view fields and attaches
 * debounced click listeners that forward to the activity's handlers. Seven selector text views
 * share onDialogViewClick, which receives the clicked view. The verification-code view calls
 * onVerCodeClick and the submit button calls onSubmitClick. The clickable views are kept in fields
 * so that unbind() can detach their listeners as well as null the activity's fields.
 */
package com.bellaria.quickplay.ui.benefit.turncentre.turn;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.widget.VerificationCodeTextView;

public class ApplyTurnActivity_ViewBinding implements Unbinder {
  private ApplyTurnActivity target;

  /**
   * These nine fields are kept only so unbind() can remove the click listeners; the activity has
   * its own references to the same views.
   */
  private View gameNameView;
  private View smallNameView;
  private View gamePartitionView;
  private View gameRoleView;
  private View smallNameChangeView;
  private View gamePartitionChangeView;
  private View gameRoleChangeView;
  private View verCodeView;
  private View submitView;

  /**
   * Each lookup throws if its id is absent or its view has the wrong type, so every bound view
   * must be in the layout passed as source.
   */
  public ApplyTurnActivity_ViewBinding(ApplyTurnActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
    // One local is reused for each clickable view: it is found, cast into the activity field,
    // saved in this binding, then given a listener.
    View view;
    // The description string is used only in the exception message when the view is missing and
    // names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.tv_game_name, "field 'tvGameName' and method 'onDialogViewClick'");
    target.tvGameName = Utils.castView(view, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    gameNameView = view;
    // ButterKnife's debouncing listener ignores further debounced clicks until the main thread has
    // posted the re-enable after the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so onDialogViewClick must tell the seven selectors apart
        // by v itself.
        target.onDialogViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_small_name, "field 'tvSmallName' and method 'onDialogViewClick'");
    target.tvSmallName = Utils.castView(view, R.id.tv_small_name, "field 'tvSmallName'", TextView.class);
    smallNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDialogViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_partition, "field 'tvGamePartition' and method 'onDialogViewClick'");
    target.tvGamePartition = Utils.castView(view, R.id.tv_game_partition, "field 'tvGamePartition'", TextView.class);
    gamePartitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDialogViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_role, "field 'tvGameRole' and method 'onDialogViewClick'");
    target.tvGameRole = Utils.castView(view, R.id.tv_game_role, "field 'tvGameRole'", TextView.class);
    gameRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDialogViewClick(v);
      }
    });
    // Bound without a click listener; only the text is set elsewhere.
    target.tvCumulativeRecharge = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_recharge, "field 'tvCumulativeRecharge'", TextView.class);
    // Unlike tv_game_name, this changed-name view gets no click handler.
    target.tvGameNameChange = Utils.findRequiredViewAsType(source, R.id.tv_game_name_change, "field 'tvGameNameChange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_small_name_change, "field 'tvSmallNameChange' and method 'onDialogViewClick'");
    target.tvSmallNameChange = Utils.castView(view, R.id.tv_small_name_change, "field 'tvSmallNameChange'", TextView.class);
    smallNameChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDialogViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_partition_change, "field 'tvGamePartitionChange' and method 'onDialogViewClick'");
    target.tvGamePartitionChange = Utils.castView(view, R.id.tv_game_partition_change, "field 'tvGamePartitionChange'", TextView.class);
    gamePartitionChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDialogViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_role_change, "field 'tvGameRoleChange' and method 'onDialogViewClick'");
    target.tvGameRoleChange = Utils.castView(view, R.id.tv_game_role_change, "field 'tvGameRoleChange'", TextView.class);
    gameRoleChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDialogViewClick(v);
      }
    });
    // These five views are plain fields with no listeners, so unbind() only nulls them.
    target.tvChangeMode = Utils.findRequiredViewAsType(source, R.id.tv_change_mode, "field 'tvChangeMode'", TextView.class);
    target.edtVerCode = Utils.findRequiredViewAsType(source, R.id.edtVerCode, "field 'edtVerCode'", EditText.class);
    target.cbRebate = Utils.findRequiredViewAsType(source, R.id.cb_rebate, "field 'cbRebate'", CheckBox.class);
    target.cbProp = Utils.findRequiredViewAsType(source, R.id.cb_prop, "field 'cbProp'", CheckBox.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    // onVerCodeClick takes no argument, so the clicked view is dropped here.
    view = Utils.findRequiredView(source, R.id.verificationCodeTextView, "field 'mTvVerCode' and method 'onVerCodeClick'");
    target.mTvVerCode = Utils.castView(view, R.id.verificationCodeTextView, "field 'mTvVerCode'", VerificationCodeTextView.class);
    verCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVerCodeClick();
      }
    });
    // The submit button also takes no argument; the debounce limits how often it can fire in quick
    // succession.
    view = Utils.findRequiredView(source, R.id.btnSubmitTo, "field 'btnSubmitTo' and method 'onSubmitClick'");
    target.btnSubmitTo = Utils.castView(view, R.id.btnSubmitTo, "field 'btnSubmitTo'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyTurnActivity target = this.target;
    // Guards against unbinding twice; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means any code in the activity that touches a view after unbind gets a
    // NullPointerException.
    target.tvTitle = null;
    target.ivHelp = null;
    target.tvGameName = null;
    target.tvSmallName = null;
    target.tvGamePartition = null;
    target.tvGameRole = null;
    target.tvCumulativeRecharge = null;
    target.tvGameNameChange = null;
    target.tvSmallNameChange = null;
    target.tvGamePartitionChange = null;
    target.tvGameRoleChange = null;
    target.tvChangeMode = null;
    target.edtVerCode = null;
    target.cbRebate = null;
    target.cbProp = null;
    target.tvTag = null;
    target.mTvVerCode = null;
    target.btnSubmitTo = null;

    // Removing the listeners releases the anonymous classes, which hold a reference to target,
    // from the views; each saved view is then dropped.
    gameNameView.setOnClickListener(null);
    gameNameView = null;
    smallNameView.setOnClickListener(null);
    smallNameView = null;
    gamePartitionView.setOnClickListener(null);
    gamePartitionView = null;
    gameRoleView.setOnClickListener(null);
    gameRoleView = null;
    smallNameChangeView.setOnClickListener(null);
    smallNameChangeView = null;
    gamePartitionChangeView.setOnClickListener(null);
    gamePartitionChangeView = null;
    gameRoleChangeView.setOnClickListener(null);
    gameRoleChangeView = null;
    verCodeView.setOnClickListener(null);
    verCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
