/*
 * Groups the view and presenter interfaces for the account screens. Each view extends
 * BaseContract.BaseView with callbacks that deliver results. Each presenter interface adds nothing
 * to BaseContract.BasePresenter, so concrete presenters such as SmsCodePresenter declare their own
 * request methods and call back into the matching view. The nested interfaces have no access
 * modifier, so only classes in this package can implement or use them.
 */
package com.bellaria.quickplay.ui.login;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.LoginThirdBean;
import com.bellaria.quickplay.net.bean.SettingPasswordBean;

public class AccountContract {
    interface AccountView extends BaseContract.BaseView {
        /**
         * Results arrive as Gson's untyped LinkedTreeMap, so implementations look up the fields
         * they need by key.
         */
        void onAccountSuccess(com.google.gson.internal.LinkedTreeMap data, final String loginTips);
        void showAccountError(String message);
        void setBindEnabled(boolean enabled);
        void onThirdBindSuccess(String phone, LoginThirdBean bean);

        void showNotice(String notice);
    }
    interface BindPhonePresenter extends BaseContract.BasePresenter {
    }
    interface PhoneBindView extends BaseContract.BaseView {
        void onPhoneBound(String msg);
    }
    interface SettingPasswordPresenter extends BaseContract.BasePresenter {
    }
    interface LoginResultView extends BaseContract.BaseView {
        void onLoginSuccess(final com.google.gson.internal.LinkedTreeMap<String, String> data);
        void onSettingPasswordSuccess(int type, String account, SettingPasswordBean bean);
        void onThirdLoginSuccess(int type, String account, LoginThirdBean bean);

        void showError(String msg);
        void onBindSuccess(String msg, String token);
    }
    
    interface ResetPasswordPresenter extends BaseContract.BasePresenter {

    }

    interface SendCodeView extends BaseContract.BaseView {
        void onCodeSent(String phone);
    }

    interface SendCodePresenter extends BaseContract.BasePresenter {

    }
    interface ThirdPartyLoginView extends BaseContract.BaseView {
        void onThirdPartyLoginSuccess(com.google.gson.internal.LinkedTreeMap data, String account);
    }

    interface ThirdPartyLoginPresenter extends BaseContract.BasePresenter {

    }
}
