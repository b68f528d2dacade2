/*
 * Declares what the welfare screen must handle: the popup fetch result and the claim result. The
 * presenter contract adds nothing to the base.
 */
package com.bellaria.quickplay.ui.coupon.welfare;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.net.bean.PeopleWelfareBean;

public class WelfareContract {

    public interface ViewContract extends BaseContract.BaseView {
        void showWelfare(BaseResult<PeopleWelfareBean> result);

        void onReceiveResult(BaseResult result);
    }

    public interface PresenterContract extends BaseContract.BasePresenter {

    }

}
