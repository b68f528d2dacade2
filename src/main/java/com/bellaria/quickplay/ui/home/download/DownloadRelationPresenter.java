/*
 * Loads the related-games list for the download page and hands it to the bound view.
 * loadRelationGames shows loading and sends the default request parameters through ApiService. It
 * applies the shared schedulers and the view's lifecycle binding. Loading is hidden on success and
 * on failure; success passes the result data to showRelationGames, while failure only logs a
 * message.
 */
package com.bellaria.quickplay.ui.home.download;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.DownloadRelationGameBean;
import com.bellaria.quickplay.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * 下载游戏页热门游戏数据请求
 */
public class DownloadRelationPresenter extends BasePresenter<DownloadContract.View2> implements DownloadContract.Presenter {

    /**
     * The Disposable from subscribe is not kept; the view's bindToLife transformer ties the
     * request to the view's lifecycle.
     */
    @SuppressLint("CheckResult")
    public void loadRelationGames() {
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        RetrofitManager.create(ApiService.class).getDownloadRelationGames(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<DownloadRelationGameBean>>>() {
                    @Override
                    public void accept(BaseResult<List<DownloadRelationGameBean>> listBaseResult) {
                        mView.hideLoading();
                        mView.showRelationGames(listBaseResult.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On error the view receives no list at all, only the hidden loading
                        // state.
                        mView.hideLoading();
                        LogHelper.logMessage("网络错误");
                    }
                });
    }
}
