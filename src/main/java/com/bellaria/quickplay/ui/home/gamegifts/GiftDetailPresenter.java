/*
 * Drives the gift detail screen through four independent requests: the detail for one gift, the
 * related game list, claiming the gift, and fetching share data. Each request adds the user token
 * to the default parameters, shows the loading indicator first and hides it in both callbacks.
 * Only the claim request reports failure to the view; the other three just log on error. loadShare
 * also drops any response whose code is not 200.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.BaseSdkPresenter;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.GiftDetailBean;
import com.bellaria.quickplay.bean.GiftGameListBean;
import com.bellaria.quickplay.bean.ShareBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * Unlike the list presenters, it builds on BaseSdkPresenter, which matches the SDK-level contract.
 */
public class GiftDetailPresenter extends BaseSdkPresenter<GiftDetailContract.View2> implements GiftDetailContract.Presenter {
    /**
     * 获取游戏礼包详情数据
     *
     * @param giftbagId 礼包ID
     */
    @SuppressLint("CheckResult")
    public void loadGiftDetail(String giftbagId) {
        // Loading is shown before the request and hidden in both the success and error callbacks.
        mView.showLoading();
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        // The gift is sent as giftbag_id here, while the claim request uses gift_id.
        defaultParam.put("giftbag_id", giftbagId);
        defaultParam.put("token", UserPrefs.getUserToken());
        // The chain applies the shared scheduler transformer and then the view's lifecycle
        // transformer before subscribing; the two Consumers handle success and failure separately.
        RetrofitManager.create(ApiService.class)
                .getGiftDetail(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<GiftDetailBean>>() {
                    @Override
                    public void accept(BaseResult<GiftDetailBean> giftDetailBeanBaseResult) {
                        onResult(giftDetailBeanBaseResult);
                    }

                    public void onResult(BaseResult<GiftDetailBean> orderRecordBeanBaseResult) {
                        mView.hideLoading();
                        // The payload is forwarded without checking the result code.
                        mView.showGiftDetail(orderRecordBeanBaseResult.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // A failed request only logs and hides loading; the view gets no callback
                        // and keeps its previous content.
                        LogHelper.logMessage("获取数据异常");
                    }
                });
    }


    /**
     * 获取游戏礼包详情关联游戏列表
     */
    @SuppressLint("CheckResult")
    public void loadGiftGameList() {
        // Only the token is sent, so the game list does not depend on any gift id.
        mView.showLoading();
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .getGiftDetailGame(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<GiftGameListBean>>() {
                    @Override
                    public void accept(BaseResult<GiftGameListBean> giftGameBeanBaseResult) {
                        onResult(giftGameBeanBaseResult);
                    }

                    public void onResult(BaseResult<GiftGameListBean> giftGameBeanBaseResult) {
                        mView.hideLoading();
                        // Forwarded without a code check, like the detail result.
                        mView.showGiftGameList(giftGameBeanBaseResult.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // Errors are logged only; showGiftGameList is not called.
                        LogHelper.logMessage("获取数据异常");
                    }
                });
    }

    /**
     * 领取游戏礼包
     *
     * @param giftId 礼包
     */
    @SuppressLint("CheckResult")
    public void takeGameGift(String giftId) {
        // Uses the same takeGameGifts endpoint as GameGiftPresenter but reports without a list
        // position.
        mView.showLoading();
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("token", UserPrefs.getUserToken());
        defaultParam.put("gift_id", giftId);

        RetrofitManager.create(ApiService.class)
                .takeGameGifts(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult listBaseResult) {
                        onResult(listBaseResult);
                    }

                    public void onResult(BaseResult result) {
                        mView.hideLoading();
                        // The raw result is passed on, leaving the code and message for the view
                        // to interpret.
                        mView.showTakeGameGiftsResult(result, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // A null result with isError set to true tells the view that the request
                        // itself failed, rather than the server rejecting the claim.
                        mView.showTakeGameGiftsResult(null, true);
                    }
                });

    }

    /**
     * 获取分享数据
     *
     * @param id 分享对象id
     */
    @SuppressLint("CheckResult")
    public void loadShare(String id) {
        mView.showLoading();
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("token", UserPrefs.getUserToken());
        // type is fixed at "1" for every share request; id names the object to share.
        defaultParam.put("type", "1");
        defaultParam.put("id", id);
        RetrofitManager.create(ApiService.class)
                .getShare(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<ShareBean>>() {
                    @Override
                    public void accept(BaseResult<ShareBean> shareBeanBaseResult) {
                        onResult(shareBeanBaseResult);
                    }

                    public void onResult(BaseResult<ShareBean> shareBaseResult) {
                        mView.hideLoading();
                        // Any code other than 200 hides loading and then does nothing, so the view
                        // gets neither share data nor an error.
                        if (shareBaseResult.getCode() == 200) {
                            mView.showShare(shareBaseResult.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // A network failure is logged only; no view callback follows.
                        LogHelper.logMessage("分享失败");
                    }
                });
    }
}
