/*
 * Connects SettingActivity's annotated fields and its feedback click to views found in a given
 * root view, and undoes this in unbind. The constructor looks up each required view by id and
 * assigns it to the matching field on the target. It also wires the feedback row through a
 * debouncing listener that calls onFankui. unbind may run only once: it clears the target, nulls
 * every bound field and removes the click listener.
 */
package com.bellaria.quickplay.ui.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.bellaria.quickplay.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on this view.
   */
  private View feedbackView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.fgBtn = Utils.findRequiredViewAsType(source, R.id.fgBtn, "field 'fgBtn'", SwitchButton.class);
    target.delBtn = Utils.findRequiredViewAsType(source, R.id.delBtn, "field 'delBtn'", SwitchButton.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
    target.rlUpdate = Utils.findRequiredViewAsType(source, R.id.rlUpdate, "field 'rlUpdate'", RelativeLayout.class);
    target.tvExit = Utils.findRequiredViewAsType(source, R.id.tvExit, "field 'tvExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.rlClear = Utils.findRequiredViewAsType(source, R.id.rlClear, "field 'rlClear'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_fankui_s, "method 'onFankui'");
    feedbackView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFankui(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgBtn = null;
    target.delBtn = null;
    target.tvCache = null;
    target.rlUpdate = null;
    target.tvExit = null;
    target.tvTitle = null;
    target.tvVersion = null;
    target.rlClear = null;

    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
