/*
 * Wires RegisterGiftActivity's four text fields and two click handlers from the source view. It
 * keeps the two clicked views so unbind can detach their listeners and clear every reference.
 */
package com.bellaria.quickplay.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class RegisterGiftActivity_ViewBinding implements Unbinder {
  private RegisterGiftActivity target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View goPlayGame;
  private View goMyJifen;

  public RegisterGiftActivity_ViewBinding(final RegisterGiftActivity target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tvContent'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.go_play_game, "method 'onPlayGame'");
    goPlayGame = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // re-enabled on the main thread, so a quick double tap triggers onPlayGame only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayGame(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_my_jifen, "method 'onMyPoint'");
    goMyJifen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyPoint(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // into the released activity.
    goPlayGame.setOnClickListener(null);
    goPlayGame = null;
    goMyJifen.setOnClickListener(null);
    goMyJifen = null;
  }
}
