/*
 * Binds CouponActivity's views by id and routes its back and my-coupon clicks to onBack and
 * onMyCoupon. The constructor fills the activity's fields and keeps the two clickable views, and
 * unbind undoes this once; a second unbind throws.
 */
package com.bellaria.quickplay.ui.coupon;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.quickplay.R;

public class CouponActivity_ViewBinding implements Unbinder {
    private CouponActivity target;

    /**
     * Held only so unbind can detach their click listeners.
     */
    private View viewBack;
    private View viewMyCoupon;

    public CouponActivity_ViewBinding(final CouponActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if the id is missing or the view has another type; the quoted
        // string names the member in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_coupon, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cv_coupon, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.coupon_back, "method 'onBack'");
        viewBack = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not finish the
        // screen or open it twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_coupon, "method 'onMyCoupon'");
        viewMyCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyCoupon(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CouponActivity target = this.target;
        // A null target marks the bindings as already cleared, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMyCoupon.setOnClickListener(null);
        viewMyCoupon = null;
    }
}
