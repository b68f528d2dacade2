/*
 * View callbacks that NoLoginPresenterImpl drives: a sent-code notice and the QQ value loaded by
 * loadKefuQQ.
 */
package com.bellaria.quickplay.ui.login;

import com.bellaria.quickplay.base.BaseContract;

public class NoLoginContract {

    interface NoLoginPresenter extends BaseContract.BasePresenter {
    }
    interface NoLoginView extends BaseContract.BaseView {
        void showCodeSent(String phone);

        void showKefuQQ(String qq);
    }
}
