/*
 * Fetches data for the topic page and hands it to the SpecialView. loadSpecialGame requests a
 * topic by id and passes the response data to showSpecialGame. shareGame requests share content
 * for an id and passes it, with the chosen platform, to showShare, but only when the server
 * reports code 200. Each request shows the loading indicator first and hides it in both the
 * success and the error callback. Both subscriptions are bound to the view's lifecycle through
 * bindToLife.
 */
package com.bellaria.quickplay.ui.home.special;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.ShareBean;
import com.bellaria.quickplay.bean.SpecialGameBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class SpecialPresenterImpl extends BasePresenter<SpecialContract.SpecialView> implements SpecialContract.SpecialPresenter {

    @SuppressLint("CheckResult")
    public void loadSpecialGame(String specialId) {
        mView.showLoading();

        Map<String, String> params = NetDefaultParam.getDefaultParam();
        // The default parameters come first, and the topic id is added under key id.
        params.put("id", specialId);
        RetrofitManager.create(ApiService.class)
                .getSpecialGame(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<SpecialGameBean>>() {

                    @Override
                    public void accept(BaseResult<SpecialGameBean> result) {
                        mView.hideLoading();
                        mView.showSpecialGame(result.getData());
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) {
                        // Errors only hide the loader, so the page keeps whatever it showed
                        // before.
                        mView.hideLoading();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void shareGame(String gameId, String platform) {
        mView.showLoading();

        Map<String, String> params = NetDefaultParam.getDefaultParam();
        // The user token is sent with the request; SpecialDetailActivity calls this only after
        // checking that the user is logged in.
        params.put("token", UserPrefs.getUserToken());
        params.put("type", "2");
        params.put("id", gameId);
        RetrofitManager.create(ApiService.class)
                .getShare(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<ShareBean>>() {

                    @Override
                    public void accept(BaseResult<ShareBean> result) {
                        mView.hideLoading();
                        // Any code other than 200 hides the loader but shows nothing, so the share
                        // sheet opens only on 200.
                        if (result.getCode() == 200) {
                            mView.showShare(result.getData(), platform);
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request hides the loader and logs a share-failed notice; no
                        // share sheet appears.
                        mView.hideLoading();
                        LogHelper.logMessage("分享失败");
                    }
                });
    }

}
