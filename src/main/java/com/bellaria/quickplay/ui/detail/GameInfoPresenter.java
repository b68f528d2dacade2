/*
 * Loads a game's detail record and its VIP price list for a GameInfoView. loadGameDetail reads the
 * gameId field, which setGameId must fill first, while loadVipPrices takes the id as an argument
 * and ignores the field. Both send a code-200 result's data to the view and pass any other code's
 * message to showFailed. Network errors never reach the view.
 */
package com.bellaria.quickplay.ui.detail;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.GameDetailItemBean;
import com.bellaria.quickplay.net.bean.GameDetailsVipPriceBean;
import com.bellaria.quickplay.ui.detail.DetailContract.GameInfoPresenterContract;
import com.bellaria.quickplay.ui.detail.DetailContract.GameInfoView;

import java.util.Map;

import io.reactivex.functions.Consumer;

public class GameInfoPresenter extends BasePresenter<GameInfoView> implements GameInfoPresenterContract {

    /**
     * Public and written by setGameId, and only loadGameDetail reads it.
     */
    public String gameId;

    @SuppressLint("CheckResult")
    @Override
    public void loadGameDetail() {
        // No token is added here, unlike the detail request in GameDetailPresenter, which sends
        // one.
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("version", "1");
        params.put("game_id", gameId);
        RetrofitManager.create(ApiService.class)
                .getGameDetailItemData(params)
                .compose(RxSchedulers.<BaseResult<GameDetailItemBean>>applySchedulers())
                .compose(mView.<BaseResult<GameDetailItemBean>>bindToLife())
                .subscribe(new Consumer<BaseResult<GameDetailItemBean>>() {
                    @Override
                    public void accept(BaseResult<GameDetailItemBean> baseResult) {
                        handleResult(baseResult);
                    }

                    void handleResult(BaseResult<GameDetailItemBean> baseResult) {
                        if (baseResult.getCode() == 200) {
                            GameDetailItemBean data = baseResult.getData();
                            mView.showGameDetail(data);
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
                        throwable.printStackTrace();
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadVipPrices(String gameId) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("game_id", gameId);
        RetrofitManager.create(ApiService.class)
                .gameVipPriceList(params)
                .compose(RxSchedulers.<BaseResult<GameDetailsVipPriceBean>>applySchedulers())
                .compose(mView.<BaseResult<GameDetailsVipPriceBean>>bindToLife())
                .subscribe(new Consumer<BaseResult<GameDetailsVipPriceBean>>() {
                    @Override
                    public void accept(BaseResult<GameDetailsVipPriceBean> baseResult) {
                        handleResult(baseResult);
                    }

                    void handleResult(BaseResult<GameDetailsVipPriceBean> baseResult) {
                        if (baseResult.getCode() == 200) {
                            mView.showVipPrices(baseResult.getData());
                        } else {
                            mView.showFailed(baseResult.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }

                    void handleError(Throwable throwable) {
                        // A network error leaves the view unchanged; only the message is read.
                        throwable.getMessage();
                    }
                });
    }

    @Override
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
