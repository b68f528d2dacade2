/*
 * Connects GameGiftsActivity to its layout: the constructor finds the three required views and
 * stores them in the activity's fields, then attaches click listeners on the back and my-gifts
 * views that call onBack and onMyGift. unbind reverses this, clearing the fields and listeners,
 * and may be called only once per binding.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class GameGiftsActivity_ViewBinding implements Unbinder {
  private GameGiftsActivity target;

  /**
   * Kept so unbind can detach the listener, since the activity has no field for this view.
   */
  private View backView;

  private View myGiftsView;

  public GameGiftsActivity_ViewBinding(final GameGiftsActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLL = Utils.findRequiredViewAsType(source, R.id.game_gifts_refresh, "field 'refreshLL'", SwipeRefreshLayout.class);
    target.giftsRecycler = Utils.findRequiredViewAsType(source, R.id.game_gifts_recycler, "field 'giftsRecycler'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tip_no_gifts, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_gifts_back, "method 'onBack'");
    backView = view;
    // DebouncingOnClickListener passes the click to doClick, which forwards it to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_gifts, "method 'onMyGift'");
    myGiftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyGift(v);
      }
    });
  }

  @Override
  public void unbind() {
    GameGiftsActivity target = this.target;
    // target is cleared on the first unbind, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLL = null;
    target.giftsRecycler = null;
    target.tvTips = null;

    backView.setOnClickListener(null);
    backView = null;
    myGiftsView.setOnClickListener(null);
    myGiftsView = null;
  }
}
