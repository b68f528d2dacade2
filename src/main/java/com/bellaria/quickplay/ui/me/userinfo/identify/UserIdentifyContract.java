/*
 * Declares the single view callback, showCommitResult, which UserIdentifyPresenter calls with the
 * server message after a successful commit.
 */
package com.bellaria.quickplay.ui.me.userinfo.identify;

import com.bellaria.quickplay.base.BaseContract;

public class UserIdentifyContract {
    interface View extends BaseContract.BaseView {
        void showCommitResult(String result);
    }

    interface Presenter extends BaseContract.BasePresenter {
    }
}
