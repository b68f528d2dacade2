/*
 * Login contract whose presenter accepts a mobile number with a code, or a token, and whose view
 * receives the login result.
 */
package com.bellaria.quickplay.base;

public interface BaseSdkContract {
    interface Presenter<T extends View> extends BaseContract.BasePresenter {

        void login(String mobile, String code);

        //token登录
        void tokenLogin(String token);

    }

    interface View extends BaseContract.BaseView {

        void loginSuccess(BaseResult result);
    }

}
