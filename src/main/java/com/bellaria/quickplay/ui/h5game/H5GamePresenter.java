/*
 * Implements the H5 game presenter contract on top of BasePresenter; the game web activities
 * create it in createPresenter and reach it through mPresenter cast to the contract type.
 */
package com.bellaria.quickplay.ui.h5game;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.util.UserPrefs;

public class H5GamePresenter extends BasePresenter<H5GameContract.View2> implements H5GameContract.Presenter {

    /**
     * Read from UserPrefs once, when the presenter is constructed, so a later token change is not
     * seen here.
     */
    String token = UserPrefs.getUserToken();

    @SuppressLint("CheckResult")
    @Override
    public void requestPlatformToken(String sign, String sdk_ver) {
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestOperateToken(String sign, String sdk_ver,String user_id) {
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestRemoteInfo(String sign, String sdk_ver,String user_id,String game_id) {
    }
}
