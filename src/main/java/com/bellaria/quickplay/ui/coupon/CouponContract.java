/*
 * Groups the presenter and view interfaces of the coupon claim screen. The view receives list and
 * claim outcomes as a result code, a message, the data and a page or position value.
 */
package com.bellaria.quickplay.ui.coupon;

import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.BaseSdkContract;
import com.bellaria.quickplay.bean.CouponBean;

import java.util.List;

public class CouponContract {

    interface CouponPresenterContract extends BaseSdkContract.Presenter {

    }

    interface CouponView extends BaseSdkContract.View {
        void onCouponListResult(int type, String msg, List<CouponBean> data, int page);
        void onTakeCouponResult(int type, String msg, BaseResult data, int page);
    }
}
