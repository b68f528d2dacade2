/*
 * Loads a game's gift list in one request and claims single gifts for a GiftView. setGameId must
 * come first, because loadGifts sends gameId. reloadGifts sets isRefresh and shows loading before
 * it calls loadGifts. A successful claim edits the GameDetailGiftBean it was given in place, then
 * asks the view to redraw that position. A network failure on either path shows a fixed failure
 * message.
 */
package com.bellaria.quickplay.ui.detail;

import android.annotation.SuppressLint;
import android.util.Log;

import com.bellaria.quickplay.base.BConsumer;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.GameDetailGiftBean;
import com.bellaria.quickplay.ui.detail.DetailContract.GiftPresenterContract;
import com.bellaria.quickplay.ui.detail.DetailContract.GiftView;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class GiftPresenter extends BasePresenter<GiftView> implements GiftPresenterContract {

    private String gameId;
    /**
     * False until reloadGifts runs. So a direct loadGifts call reports type 3, and a reload
     * reports 1.
     */
    private boolean isRefresh;
    private int page = 1;


    @Override
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @SuppressLint("CheckResult")
    @Override
    public void receiveGift(String giftID, final int position, final GameDetailGiftBean giftBean) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("gift_id", giftID);
        RetrofitManager.create(ApiService.class)
                .getGameGift(params)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new BConsumer<BaseResult>(mView) {
                    @Override
                    public void accept(BaseResult baseResult) {
                        // BConsumer's accept runs first, and only code 200 then changes the bean
                        // and the view.
                        super.accept(baseResult);
                        if (baseResult.getCode() == 200) {
                            // Status 0 and the returned data, stored as novice, are written into
                            // the bean before updateGiftStatus, so the redraw sees the new values.
                            giftBean.setStatus(0);
                            giftBean.setNovice(baseResult.getData().toString());
                            mView.updateGiftStatus(position);
                            mView.showSuccess(baseResult.getMsg().toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }

                    void handleError(Throwable throwable) {
                        mView.showFailed("网络异常");
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void loadGifts() {
        // Unlike GiftListPresenter.loadGifts, this request sends no "p", "r" or "type".
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("game_id", gameId);
        params.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .getGameGiftList(params)
                .compose(RxSchedulers.<BaseResult<List<GameDetailGiftBean>>>applySchedulers())
                .compose(mView.<BaseResult<List<GameDetailGiftBean>>>bindToLife())
                .subscribe(new Consumer<BaseResult<List<GameDetailGiftBean>>>() {
                    @Override
                    public void accept(BaseResult<List<GameDetailGiftBean>> baseResult) {
                        handleResult(baseResult);
                    }

                    void handleResult(BaseResult<List<GameDetailGiftBean>> baseResult) {
                        if (baseResult.getCode() == 200) {
                            int type = isRefresh ? 1 : 3;
                            List<GameDetailGiftBean> gameGiftBeans = baseResult.getData();
                            // An empty list calls showEmpty instead of showGiftList.
                            if(gameGiftBeans.size() != 0)
                                mView.showGiftList(gameGiftBeans,type);
                            else
                                mView.showEmpty();
                        } else {
                            mView.showFailed(baseResult.getMsg().toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }

                    void handleError(Throwable throwable) {
                        Log.d("tag..", String.valueOf(throwable.getMessage()));
                        mView.showFailed("网络异常");
                    }
                });
    }


    @Override
    public void reloadGifts() {
        page = 1;
        isRefresh = true;
        // Loading shows before the request, and the response handler then reads isRefresh as true
        // and reports type 1.
        mView.showLoading();
        loadGifts();
    }

}
