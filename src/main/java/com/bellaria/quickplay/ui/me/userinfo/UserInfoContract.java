/*
 * Declares the user info screen's view, which shows loaded user data, an uploaded avatar URL or a
 * warning, and an empty presenter interface.
 */
package com.bellaria.quickplay.ui.me.userinfo;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.UserInfoBean;

public class UserInfoContract {
    interface UserInfoView extends BaseContract.BaseView {
        void showUserInfo(UserInfoBean userInfoBean);

        void showAvatarUrl(String url);

        void showWarning(String warning);
    }

    interface UserInfoPresenter extends BaseContract.BasePresenter {
    }
}
