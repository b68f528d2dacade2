/*
 * Declares the callbacks a Me view implements for errors, messages, the sign list, no-login info,
 * welfare data and sign results, along with a presenter contract that adds no methods.
 */
package com.bellaria.quickplay.ui.me;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.bean.NoLoginInfo;
import com.bellaria.quickplay.bean.SignListBean;
import com.bellaria.quickplay.net.bean.PeopleWelfareBean;

public class MeContract {

    interface MeView extends BaseContract.BaseView {

        void showError(String error);

        void showMessage(String message);

        void showSignList(SignListBean data);

        void showNoLoginInfo(NoLoginInfo data);

        /**
         * Takes the whole result rather than its data, so the view reads the code and message
         * itself.
         */
        void showPeopleWelfare(BaseResult<PeopleWelfareBean> data);

        void showSignResult(int code, String msg, String keepSign, String specialGift);

        void showSignDialog();

    }

    interface MePresenterContract extends BaseContract.BasePresenter {

    }
}
