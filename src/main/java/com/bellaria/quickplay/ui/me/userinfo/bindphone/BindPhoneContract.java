/*
 * Declares the presenter and view contract for the phone binding screen; the view receives a
 * status code and message for each server call.
 */
package com.bellaria.quickplay.ui.me.userinfo.bindphone;

import com.bellaria.quickplay.base.BaseContract;

public class BindPhoneContract {

    interface Presenter extends BaseContract.BasePresenter{

    }

    interface View2 extends BaseContract.BaseView{

        void onSendCodeResult(int code, String msg);
        void onTokenInvalid(String msg);
        void onBindResult(int code, String msg);
        void onCheckPhoneResult(int code, String msg);
        void onChangePhoneResult(int code, String msg);

    }
}
