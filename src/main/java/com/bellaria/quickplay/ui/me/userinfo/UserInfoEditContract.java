/*
 * Declares the edit screen's view, which receives a single result callback with code, message and
 * user data, plus an empty presenter interface.
 */
package com.bellaria.quickplay.ui.me.userinfo;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.UserInfoBean;

public class UserInfoEditContract {
    interface UserInfoEditView extends BaseContract.BaseView {
        void onEditResult(int code, String msg, UserInfoBean userInfoBean);
    }

    interface UserInfoEditPresenter extends BaseContract.BasePresenter {
    }
}
