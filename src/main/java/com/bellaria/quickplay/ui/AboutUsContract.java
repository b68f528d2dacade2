/*
 * Pairs an empty presenter contract with a view contract that receives newer-version data and
 * login-failure messages along with the user name.
 */
package com.bellaria.quickplay.ui;

import com.bellaria.quickplay.base.BaseSdkContract;
import com.bellaria.quickplay.net.bean.AboutUsAndVersionCode;

public  interface AboutUsContract {

    interface Presenter extends BaseSdkContract.Presenter {

    }

    interface View2 extends BaseSdkContract.View {

        void showLoginFailed(String data ,String userName);

        void showVersion(AboutUsAndVersionCode data);
    }
}
