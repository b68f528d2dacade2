/*
 * Declares the reset-password view callbacks and an empty presenter contract.
 * PasswordResetPresenter calls onPasswordSet after registration, and calls onLoginSuccess after a
 * reset with nulls for the fields it does not have.
 */
package com.bellaria.quickplay.ui.login;

import com.google.gson.internal.LinkedTreeMap;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.SettingPasswordBean;

public interface ResetPasswordContract {

    interface ResetPasswordView extends BaseContract.BaseView {

        void onLoginSuccess(LinkedTreeMap<String, String> loginResult, String token, String newLoginAccount, String newPassword, String loginType);


        void onPasswordSet(SettingPasswordBean settingPasswordResult, String password);
    }

    interface ResetPasswordPresenterContract extends BaseContract.BasePresenter {

    }
}
