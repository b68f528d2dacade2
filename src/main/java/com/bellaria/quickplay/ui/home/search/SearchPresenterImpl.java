/*
 * Runs a game search against the server and hands the result list to the search view. searchGame2
 * adds its own parameters to the shared default map and sends the request through Retrofit and
 * RxJava. The loading indicator it shows first is hidden again in both callbacks. On success the
 * response data goes to showResults; on failure a network-error notice is only logged.
 */
package com.bellaria.quickplay.ui.home.search;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.SearchGameResultEntity;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.util.LogHelper;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class SearchPresenterImpl extends BasePresenter<SearchContract.SearchView> implements SearchContract.SearchPresenter {

    @SuppressLint("CheckResult")
    public void searchGame2(String name, int page) {
        mView.showLoading();

        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("version", "1");
        params.put("name", name);
        // The page number is sent as a string under key p; for example, page 2 becomes "2".
        params.put("p", page+"");
        RetrofitManager.create(ApiService.class)
                .searchGame(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<SearchGameResultEntity>>>() {

                    @Override
                    public void accept(BaseResult<List<SearchGameResultEntity>> result) {
                        mView.hideLoading();
                        mView.showResults(result.getData());

                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) {
                        // The failure path also hides the loader, so a failed request does not
                        // leave the loading indicator showing.
                        mView.hideLoading();
                        LogHelper.logMessage("网络错误");
                    }
                });
    }

}
