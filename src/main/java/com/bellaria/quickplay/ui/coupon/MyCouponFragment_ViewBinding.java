/*
 * Binds MyCouponFragment's refresh layout and RecyclerView by id. It wires no clicks, so unbind
 * only clears the two fields, and it throws if called a second time.
 */
package com.bellaria.quickplay.ui.coupon;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class MyCouponFragment_ViewBinding implements Unbinder {
    private MyCouponFragment target;

    public MyCouponFragment_ViewBinding(MyCouponFragment target, View source) {
        this.target = target;

        // Each required lookup fails if the id is missing or has a different view type, and the
        // message names the field.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_my_coupon, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.rvMyCoupon = Utils.findRequiredViewAsType(source, R.id.rv_my_coupon, "field 'rvMyCoupon'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyCouponFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target marks the binding as released.
        this.target = null;

        target.refreshLayout = null;
        target.rvMyCoupon = null;
    }
}
