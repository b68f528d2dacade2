/*
 * Searches gifts by keyword and page, claims a gift, and passes each result to the view. Unlike
 * the list presenter, it subscribes with plain Consumer pairs and reads the raw BaseResult. The
 * view therefore gets the server's code and message and decides on success itself. Both requests
 * show loading first and hide it in either callback, and both are tied to the view's lifetime.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.GiftSearchBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.TakeGiftBean;
import com.bellaria.quickplay.util.UserPrefs;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class GiftSearchPresenterImpl extends BasePresenter<GiftSearchContract.GiftSearchView> implements GiftSearchContract.GiftSearchPresenter {

    /**
     * 搜索礼包
     */
    @SuppressLint("CheckResult")
    public void searchGifts(String keyword, int pageIndex) {
        mView.showLoading();
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("keyword", keyword);
        param.put("token", UserPrefs.getUserToken());
        param.put("p", pageIndex+"");
        RetrofitManager.create(ApiService.class).searchGameGifts(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(((GiftSearchContract.GiftSearchView) mView).bindToLife())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleSearchResult((BaseResult<GiftSearchBean>) o);
                    }

                    private void handleSearchResult(BaseResult<GiftSearchBean> result) {
                        mView.hideLoading();
                        // Passes on the bean, code and message even when the code marks a
                        // server-side failure, so the view makes the judgement.
                        mView.showSearchResult(result.getData(), result.getCode(),result.getMsg().toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        mView.hideLoading();
                        mView.showSearchResult(null, 0,"网络错误");
                    }
                });
    }

    /**
     * 领取礼包
     */
    @SuppressLint("CheckResult")
    public void takeGift(String giftId,int position) {
        mView.showLoading();
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("token", UserPrefs.getUserToken());
        param.put("gift_id", giftId);
        RetrofitManager.create(ApiService.class).takeGifts(param)
                .compose(RxSchedulers.applySchedulers())
                .compose((mView.bindToLife()))
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleTakeResult((BaseResult<TakeGiftBean>) o);
                    }

                    private void handleTakeResult(BaseResult<TakeGiftBean> result) {
                        mView.hideLoading();
                        mView.showTakeGiftResult(result.getData(),position, false, result.getCode(),result.getMsg().toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleTakeError(throwable);
                    }

                    private void handleTakeError(Throwable throwable) {
                        mView.hideLoading();
                        mView.showTakeGiftResult(null,position, true, 0,"领取失败");
                    }
                });
    }
}
