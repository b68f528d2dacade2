/*
 * Loads the game gift list page by page and claims single gifts for the bound view. refresh and
 * loadMore set the shared page and isRefresh fields and then call loadGameGifts. That request
 * sends the token and page number and reports the result with a type code: 1 after a refresh, 3
 * after a load-more, or 0 with isError on failure. takeGameGift does not touch paging and echoes
 * the list position back so the view can update that row.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.GameGiftBean;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class GameGiftPresenter extends BasePresenter<GameGiftContract.View2> implements GameGiftContract.Presenter{

    //页数
    private int page = 1;
    /**
     * Chooses the type code passed to showGameGifts; it is read when the response arrives, not
     * when the request is sent.
     */
    private boolean isRefresh;

    /**
     * 重置数据
     */
    public void refresh(){
        // Starting at 1 and then calling loadMore twice sends p=1, p=2 and p=3.
        page = 1;
        isRefresh = true;
        loadGameGifts();
    }

    /**
     * 加载更多
     */
    public void loadMore(){
        // There is no upper bound; the page only returns to 1 through refresh.
        page += 1;
        isRefresh = false;//不是刷新数据是加载更多
        loadGameGifts();
    }

    /**
     * 加载游戏礼包数据
     */
    @SuppressLint("CheckResult")
    public void loadGameGifts() {
        // Calling this directly reuses the current page and isRefresh, so it reloads the same page
        // and reports the last type.
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserPrefs.getUserToken());
        // The page goes into the p parameter as a decimal string; for example, page 2 becomes "2".
        map.put("p", "".concat(String.valueOf(page)));
        RetrofitManager.create(ApiService.class)
                .getGameGifts(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<GameGiftBean>>>() {
                    @Override
                    public void accept(BaseResult<List<GameGiftBean>> listBaseResult) {
                        onResult(listBaseResult);
                    }

                    public void onResult(BaseResult<List<GameGiftBean>> result) {
                        mView.hideLoading();
                        // If refresh or loadMore is called again before this response lands, the
                        // type reported here follows the later call.
                        int type = isRefresh? 1:3;
                        mView.showGameGifts(result, type, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        mView.hideLoading();
                        LogHelper.logMessage("网络错误");
                        // On failure the view gets a null result and type 0, so it must check
                        // isError before reading the result.
                        mView.showGameGifts(null, 0, true);
                    }
                });

    }


    /**
     * 领取游戏礼包
     *
     * @param giftId 礼包
     * @param position 位置
     */
    @SuppressLint("CheckResult")
    public void takeGameGift(String giftId, final int position) {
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
                        // position is final so the callbacks can return it unchanged; the view
                        // uses it to match the result to that row.
                        mView.showTakeResult(result, position, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showTakeResult(null, position, true);
                    }
                });

    }
}
