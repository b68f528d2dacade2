/*
 * Fills the help activity's bound fields from the inflated layout and routes clicks on the
 * point-details link to onSpeckGameDetailed. unbind clears the fields and removes that listener; a
 * second unbind throws.
 */
package com.bellaria.quickplay.ui.benefit.turncentre.others;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.bellaria.quickplay.R;

public class HelpTurnActivity_ViewBinding implements Unbinder {
  private HelpTurnActivity target;

  /**
   * Kept so that unbind can detach the click listener, since this view is not one of the
   * activity's fields.
   */
  private View speckDetailedView;

  public HelpTurnActivity_ViewBinding(final HelpTurnActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another class, so the
    // layout must contain these thirteen views with matching types.
    target.tvHelp1 = Utils.findRequiredViewAsType(source, R.id.tv_help_1, "field 'tvHelp1'", TextView.class);
    target.tvHelp2 = Utils.findRequiredViewAsType(source, R.id.tv_help_2, "field 'tvHelp2'", TextView.class);
    target.tvHelp3 = Utils.findRequiredViewAsType(source, R.id.tv_help_3, "field 'tvHelp3'", TextView.class);
    target.tvHelp4 = Utils.findRequiredViewAsType(source, R.id.tv_help_4, "field 'tvHelp4'", TextView.class);
    target.tvHelp5 = Utils.findRequiredViewAsType(source, R.id.tv_help_5, "field 'tvHelp5'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvGameSpeck = Utils.findRequiredViewAsType(source, R.id.tv_game_speck, "field 'tvGameSpeck'", TextView.class);
    target.tvTurnPoint = Utils.findRequiredViewAsType(source, R.id.tv_turn_point, "field 'tvTurnPoint'", TextView.class);
    target.tvTurnHelp = Utils.findRequiredViewAsType(source, R.id.tv_turn_help, "field 'tvTurnHelp'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarTopic = Utils.findRequiredViewAsType(source, R.id.app_bar_topic, "field 'appBarTopic'", AppBarLayout.class);
    // The description string names the bound method and appears in the exception message if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.tv_game_speck_detailed, "method 'onSpeckGameDetailed'");
    speckDetailedView = view;
    // DebouncingOnClickListener lets one click through and drops clicks that arrive before its
    // re-enable step, posted to the main thread, has run. A quick double tap therefore opens
    // GameSpeckActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpeckGameDetailed(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HelpTurnActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails at once instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHelp1 = null;
    target.tvHelp2 = null;
    target.tvHelp3 = null;
    target.tvHelp4 = null;
    target.tvHelp5 = null;
    target.tvTitle = null;
    target.tvGameSpeck = null;
    target.tvTurnPoint = null;
    target.tvTurnHelp = null;
    target.flContent = null;
    target.mWebView = null;
    target.toolbar = null;
    target.appBarTopic = null;

    // Removing the listener drops the reference from the view to the anonymous class, and through
    // it to the activity.
    speckDetailedView.setOnClickListener(null);
    speckDetailedView = null;
  }
}
