/*
 * Declares the view callbacks that BindThirdPresenter uses to hand back the bind list and the
 * server code and message of bind and unbind requests; the presenter interface adds nothing.
 */
package com.bellaria.quickplay.ui.me.userinfo.bindthird;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.BindListBean;

public class BindThirdContract {
    interface View extends BaseContract.BaseView {

        void showBindList(BindListBean bindListBean);

        void showBindResult(int state,String msg);

        void showUnbindResult(int state,String msg);
    }

    interface Presenter extends BaseContract.BasePresenter {

    }
}
