/*
 * Defines the MVP pair used by BaseActivity: a view offering loading dialogs, messages, a login
 * redirect and lifecycle binding, and a presenter attached in onCreate and detached in onDestroy.
 */
package com.bellaria.quickplay.base;

import com.bellaria.quickplay.bean.LoginOut;
import com.trello.rxlifecycle3.LifecycleTransformer;

public interface BaseContract {
    interface BaseView {
        void showSuccess(String msg);

        void showFailed(String msg);

        void showLoading();

        void hideLoading();

        void showNoNet();

        void onRetry();

        void showSubLoading();

        void hideSubLoading();

        void toBaseLogin(LoginOut loginOut);

        <T> LifecycleTransformer<T> bindToLife();

    }

    interface BasePresenter<T extends BaseContract.BaseView> {
        void attachView(T mRootView);

        void detachView();
    }

}
