/*
 * Declares the presenter and view roles for the change-password screen. The view receives success,
 * login-required and code-request results from ModifyPwPresenter.
 */
package com.bellaria.quickplay.ui.me.userinfo.motifypw;

import com.bellaria.quickplay.base.BaseContract;

public class ModifyPwContract {
    interface ModifyPwContractPresenter extends BaseContract.BasePresenter {

    }

    interface ModifyPwContractView extends BaseContract.BaseView {
        void onModifySuccess(String message, String password);
        void onLoginRequired(String message);

        void onGetCodeResult(int code, String message);
    }
}
