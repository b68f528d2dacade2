/*
 * Binds MyCouponActivity's tab strip and pager by id and routes back-button clicks to onBack. The
 * back view is kept so unbind can remove its listener; unbind clears the fields once and throws if
 * it is called again.
 */
package com.bellaria.quickplay.ui.coupon;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaria.quickplay.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
    private MyCouponActivity target;

    private View viewBack;

    public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
        this.target = target;

        View view;
        // A lookup fails, naming the quoted member, if an id is missing or belongs to a different
        // view type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_my_coupon, "field 'tabLayout'", SlidingTabLayout.class);
        target.vpCoupon = Utils.findRequiredViewAsType(source, R.id.vp_my_coupon, "field 'vpCoupon'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.my_coupon_back, "method 'onBack'");
        viewBack = view;
        // Debouncing ignores rapid repeat taps, so finish is not requested twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyCouponActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.vpCoupon = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
