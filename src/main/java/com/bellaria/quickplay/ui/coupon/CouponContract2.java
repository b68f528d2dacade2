/*
 * Declares the view and presenter contracts for the paged coupon list. The view receives each
 * page's code, message, coupon list and action flag.
 */
package com.bellaria.quickplay.ui.coupon;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.MyCouponBean;

import java.util.List;

public class CouponContract2 {
    interface ViewContract extends BaseContract.BaseView {
        void showCouponList(int code, String msg, List<MyCouponBean> couponList, int action);
    }

    interface PresenterContract extends BaseContract.BasePresenter {
    }
}
