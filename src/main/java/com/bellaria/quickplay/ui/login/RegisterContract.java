/*
 * Groups the registration contract. The presenter interface adds nothing to
 * BaseContract.BasePresenter, and the view receives the raw SMS-code and registration results.
 */
package com.bellaria.quickplay.ui.login;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.net.bean.RegisterUserBean;

public class RegisterContract {
    interface RegisterPresenterContract extends BaseContract.BasePresenter {

    }

    interface RegisterView extends BaseContract.BaseView {
        void onSmsCodeResult(BaseResult result);

        void onRegisterResult(BaseResult<RegisterUserBean> result);
    }

}
