/*
 * Fetches benefit-center data and performs a lucky draw over Retrofit with RxJava. Each call sends
 * the default parameters plus the saved user token. Responses go through the RxSchedulers
 * transformer and the view's bindToLife, then reach the view with the server's code and message
 * unchanged, and the view decides what each code means. Both the success and error paths hide the
 * loading indicator first. mView must be attached before either method runs, because it is used
 * while the chain is built.
 */
package com.bellaria.quickplay.ui.me.benifitcenter;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.BenifitCenterBean;
import com.bellaria.quickplay.bean.LuckDrawBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.util.UserPrefs;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class BenifitCenterPresenter extends BasePresenter<BenifitCenterContract.View2> implements BenifitCenterContract.Presenter {

    /**
     * The Disposable that subscribe returns is dropped, and the annotation silences the lint check
     * about that.
     */
    @SuppressLint("CheckResult")
    public void loadBenifitCenter() {
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        // The token is read at each call, so the request carries the login current at that moment.
        defaultParam.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .getBenifitCenter(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<BenifitCenterBean>>() {
                    @Override
                    public void accept(BaseResult<BenifitCenterBean> result) throws Exception {
                        handleResult(result);
                    }

                    private void handleResult(BaseResult<BenifitCenterBean> result) {
                        mView.hideLoading();
                        // getData may be null on a failed response, and showBenifitCenter reads it
                        // only when the code is 200.
                        mView.showBenifitCenter(result.getCode() ,result.getMsg(), result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        mView.hideLoading();
                        // Network and parsing errors are reported as code 404 with a fixed message
                        // and no bean, which lands in the view's non-200 branch.
                        mView.showBenifitCenter(404,"获取数据失败", null);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void drawLuckDraw() {
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .goodLuck(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<LuckDrawBean>>() {
                    @Override
                    public void accept(BaseResult<LuckDrawBean> result) throws Exception {
                        handleResult(result);
                    }

                    private void handleResult(BaseResult<LuckDrawBean> result) {
                        mView.hideLoading();
                        // With code 200 the view stops the wheel on prize_id - 1, and on any other
                        // code it stops on slot 0.
                        mView.showLuckDraw(result.getCode() ,result.getMsg(), result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        mView.hideLoading();
                        mView.showBenifitCenter(404,"抽奖失败", null);
                    }
                });
    }
}
