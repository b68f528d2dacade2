/*
 * Requests a game ranking list for a given category and ranking type and hands it to the rank
 * view. loadRank shows the loading indicator, extends the default request parameters with three
 * fields, and subscribes through the shared scheduler transformer and the view's lifecycle
 * binding. Both callbacks hide the loading indicator, but only the success path passes data on to
 * the view.
 */
package com.bellaria.quickplay.ui.home.rank;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.HomeRankEntity;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.util.LogHelper;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class RankPresenter extends BasePresenter<GameRankContract.GameRankView> implements GameRankContract.GameRankPresenter{

    @SuppressLint("CheckResult")
    public void loadRank(int cType, int type) {
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        // c_type and type are sent as decimal strings, so cType 2 and type 5 become "2" and "5";
        // version is always "1".
        params.put("version", "1");
        params.put("c_type", cType+"");
        params.put("type", type+"");

        RetrofitManager.create(ApiService.class)
                .getGameRank(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<HomeRankEntity>>>() {
                    @Override
                    public void accept(BaseResult<List<HomeRankEntity>> result) throws Exception {
                        handleSuccess(result);

                    }

                    private void handleSuccess(BaseResult<List<HomeRankEntity>> result) {
                        mView.hideLoading();
                        // The data list from the response goes to the view as it arrived, with no
                        // filtering or copying here.
                        mView.showRankList(result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    // On failure the list on screen is left as it was; only the loading indicator
                    // is cleared and a fixed message is logged.
                    private void handleError(Throwable throwable) {
                        mView.hideLoading();
                        LogHelper.logMessage("网络错误");
                    }
                });
    }
}
