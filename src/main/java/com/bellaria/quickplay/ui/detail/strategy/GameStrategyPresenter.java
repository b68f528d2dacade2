/*
 * Requests strategy pages for one game and passes each successful result to the view with load
 * code 1 for a refresh or 3 for a next page. Both entry methods set page and isRefresh before
 * calling requestStrategies, and the success callback reads isRefresh when the response arrives.
 * Server error codes and thrown errors both end in showFailed.
 */
package com.bellaria.quickplay.ui.detail.strategy;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.GameStrategyBean;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class GameStrategyPresenter extends BasePresenter<GameStrategyContract.View2> implements GameStrategyContract.Presenter {
    private boolean isRefresh;
    /**
     * page starts at 0 until refreshStrategies sets it to 1, and loadNextPage adds one on each
     * call whether or not the request succeeds.
     */
    private int page;

    public void loadNextPage(String gameId){
        page++;
        isRefresh = false;
        requestStrategies(gameId);
    }
    
    public void refreshStrategies(String gameId){
        page = 1;
        isRefresh = true;
        requestStrategies(gameId);
    }
    
    @SuppressLint("CheckResult")
    public void requestStrategies(String gameId){
        Map<String, String> paramsMap = NetDefaultParam.getDefaultParam();
        paramsMap.put("game_id",""+gameId);
        // type and system are sent as fixed values alongside the game id and the page.
        paramsMap.put("type", "0");
        paramsMap.put("system", "1");
        paramsMap.put("page", String.valueOf(page));
        RetrofitManager.create(ApiService.class).activityStrategy(paramsMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<GameStrategyBean>>() {
                    @Override
                    public void accept(BaseResult<GameStrategyBean> gameStrategyBeanBaseResult) throws Exception {
                        handleResult(gameStrategyBeanBaseResult);
                    }

                    void handleResult(BaseResult<GameStrategyBean> strategyBeanBaseResult){
                        if(strategyBeanBaseResult.getCode() == 200){
                            mView.showStrategies(strategyBeanBaseResult.getData(),isRefresh ? 1 : 3);
                        }else {
                            mView.showFailed(strategyBeanBaseResult.getMsg().toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    void handleError(Throwable e){
                        // String.valueOf turns a null message into the text "null" instead of
                        // throwing.
                        mView.showFailed(String.valueOf(e.getMessage()));
                    }
                });

    }
}
