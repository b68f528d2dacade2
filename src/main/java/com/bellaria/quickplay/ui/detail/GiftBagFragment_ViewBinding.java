/*
 * Binds the gift tab's two RecyclerViews and its no-gifts tip to a GiftBagFragment and clears them
 * again. The constructor throws if any of the three IDs is missing from the source view or has the
 * wrong class. unbind may be called only once, because it nulls the stored target.
 */
package com.bellaria.quickplay.ui.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class GiftBagFragment_ViewBinding implements Unbinder {
  private GiftBagFragment target;

  public GiftBagFragment_ViewBinding(GiftBagFragment target, View source) {
    this.target = target;

    target.mRvOrdinary = Utils.findRequiredViewAsType(source, R.id.rv_ordinary, "field 'mRvOrdinary'", RecyclerView.class);
    target.mRvRecharge = Utils.findRequiredViewAsType(source, R.id.rv_recharge, "field 'mRvRecharge'", RecyclerView.class);
    target.mTipNoGifts = Utils.findRequiredViewAsType(source, R.id.tip_no_gifts, "field 'mTipNoGifts'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftBagFragment target = this.target;
    // A second unbind throws here because the stored target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvOrdinary = null;
    target.mRvRecharge = null;
    target.mTipNoGifts = null;
  }
}
