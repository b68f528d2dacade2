/*
 * Pairs a view type that adds nothing to the base view with a presenter offering three requests,
 * each taking a sign and an SDK version first.
 */
package com.bellaria.quickplay.ui.h5game;

import com.bellaria.quickplay.base.BaseContract;

public interface H5GameContract {
    interface View2 extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter {
        void requestRemoteInfo(String sign, String sdk_ver,String user_id,String game_id);

        void requestPlatformToken(String sign, String sdk_ver);

        void requestOperateToken(String sign, String sdk_ver,String user_id);
    }
}
