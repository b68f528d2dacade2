/*
 * Drives the main game detail view. It loads the game record, share data, gift count and top
 * strategy, and toggles the collect and server-notice states. Each method adds to the default
 * parameter map, calls one ApiService endpoint and hands a code-200 result to a GameDetailView
 * method, while network errors are only printed. The gameId field, set through setGameId, is read
 * by loadGameDetail, toggleCollect, loadGiftNum and loadShare, so setGameId must come first.
 * Results arrive through plain Consumers, through BConsumer, whose accept runs before the code
 * here, or through GameObserver's onSuccess and onFailure.
 */
package com.bellaria.quickplay.ui.detail;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bellaria.quickplay.base.BConsumer;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.BaseSdkPresenter;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.ShareBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.GameObserver;
import com.bellaria.quickplay.net.bean.CollectCNTBean;
import com.bellaria.quickplay.net.bean.GameDetailBean;
import com.bellaria.quickplay.net.bean.GameStrategyBean;
import com.bellaria.quickplay.net.bean.GiftNumBean;
import com.bellaria.quickplay.ui.detail.DetailContract.GameDetailPresenterContract;
import com.bellaria.quickplay.ui.detail.DetailContract.GameDetailView;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.Map;

import io.reactivex.functions.Consumer;

public class GameDetailPresenter extends BaseSdkPresenter<GameDetailView> implements
        GameDetailPresenterContract {

    /**
     * Package-visible and written only by setGameId. loadStrategy and toggleNotice do not read it.
     */
    String gameId;

    @SuppressLint("CheckResult")
    public void loadGameDetail() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("version", "1");
        params.put("game_id", gameId);
        params.put("token", UserPrefs.getUserToken());

        RetrofitManager.create(ApiService.class)
                .getGameDetail(params)
                .compose(RxSchedulers.<BaseResult<GameDetailBean>>applySchedulers())
                .compose(mView.<BaseResult<GameDetailBean>>bindToLife())
                .subscribe(new Consumer<BaseResult<GameDetailBean>>() {
                    @Override
                    public void accept(BaseResult<GameDetailBean> baseResult) {
                        handleResult(baseResult);
                    }

                    void handleResult(BaseResult<GameDetailBean> baseResult) {
                        // Only code 200 reaches the view; any other code is dropped without a view
                        // call.
                        if (baseResult.getCode() == 200) {
                            mView.showGameInfo(baseResult.getData());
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

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @SuppressLint("CheckResult")
    public void toggleCollect(final int status) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        // Concatenating with "" turns a null gameId into the string "null" instead of a null map
        // value.
        params.put("game_id", gameId + "");
        params.put("status", status + "");
        RetrofitManager.create(ApiService.class)
                .collectGame(params)
                .compose(RxSchedulers.<BaseResult<CollectCNTBean>>applySchedulers())
                .compose(mView.<BaseResult<CollectCNTBean>>bindToLife())
                .subscribe(new BConsumer<BaseResult<CollectCNTBean>>(mView) {
                    @Override
                    public void accept(BaseResult<CollectCNTBean> baseResult) {
                        // BConsumer's shared handling runs first, then this method applies its own
                        // code-200 check.
                        super.accept(baseResult);
                        if (baseResult.getCode() == 200) {
                            String collectCount = baseResult.getData().collect_cnt;
                            mView.updateCollectState(status == 0 ? 1 : 0, collectCount);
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

    public void loadGiftNum() {
        // Without a token no request is sent, and the view's gift count is left as it was.
        if (TextUtils.isEmpty(UserPrefs.getUserToken()))
            return;

        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("game_id", gameId);
        params.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .getGiftNum(params)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new GameObserver() {
                    @Override
                    public void onSuccess(Object obj) {
                        handleResult((GiftNumBean) obj);
                    }

                    // The gift number is converted to a string for the view. onFailure below is
                    // empty, so a failed request changes nothing.
                    void handleResult(GiftNumBean data) {
                        mView.showGiftNum(String.valueOf(data.getGift_num()));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    @SuppressLint("CheckResult")
    public void loadShare() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("type", "3");
        params.put("id", gameId);
        params.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .getShare(params)
                .compose(RxSchedulers.<BaseResult<ShareBean>>applySchedulers())
                .compose(mView.<BaseResult<ShareBean>>bindToLife())
                .subscribe(new Consumer<BaseResult<ShareBean>>() {
                    @Override
                    public void accept(BaseResult<ShareBean> baseResult) {
                        handleResult(baseResult);
                    }

                    void handleResult(BaseResult<ShareBean> baseResult) {
                        if (baseResult.getCode() == 200) {
                            mView.showShare(baseResult.getData());
                        } else if (baseResult.getCode() == 1032) {
                            mView.toBaseLogin(null);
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
    public void toggleNotice(final int state, String id) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();

        String status = state == 1 ? "0" : "1";
        params.put("status", status + "");
        params.put("server_id", id + "");
        params.put("token", UserPrefs.getUserToken());
        params.put("type", "1");

        RetrofitManager.create(ApiService.class)
                .notice(params)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new BConsumer<BaseResult>(mView) {
                    @Override
                    public void accept(BaseResult baseResult) {
                        super.accept(baseResult);
                        if (baseResult.getCode() == 200) {
                            // The view gets the state flipped by the same rule, so 1 becomes 0 and
                            // any other value becomes 1.
                            mView.updateNoticeState(state == 1 ? 0 : 1);
                        } else if (baseResult.getCode() == 4025) {
                            mView.showNoticeLimit();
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
    public void loadStrategy(String gameId){
        Map<String,String> params = NetDefaultParam.getDefaultParam();
        params.put("game_id",""+gameId);
        params.put("type","1");
        params.put("system","1");
        RetrofitManager.create(ApiService.class).activityStrategyTop(params)
                .compose(RxSchedulers.<BaseResult<GameStrategyBean.StrategyItemBean>>applySchedulers())
                .compose(mView.<BaseResult<GameStrategyBean.StrategyItemBean>>bindToLife())
                .subscribe(new Consumer<BaseResult<GameStrategyBean.StrategyItemBean>>() {
                    @Override
                    public void accept(BaseResult<GameStrategyBean.StrategyItemBean> baseResult) {
                        handleResult(baseResult);
                    }

                    void handleResult(BaseResult<GameStrategyBean.StrategyItemBean> baseResult) {
                        if (baseResult.getCode() == 200) {
                            mView.showStrategy(baseResult.getData());
                        } else {
                            // A non-200 code shows the server message as a failure. The other
                            // loads in this class do not report a non-200 code this way.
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
}
