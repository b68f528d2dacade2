/*
 * Requests an SMS for the current user and device and hands the outcome to any TurnCentreBaseView
 * through showResult. On success the server's BaseResult is passed on. On error the stack trace is
 * printed and a new empty BaseResult is passed instead, so the view has one callback for both
 * cases and must tell them apart by the result's content.
 */
package com.bellaria.quickplay.ui.benefit.turncentre;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.util.UserPrefs;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class TurnCentreSmsPresenter<T extends TurnCentreBaseContract.TurnCentreBaseView> extends BasePresenter<T> implements TurnCentreBaseContract.TurnCentreBasePresenter {


    /**
     * Suppresses lint's warning that the Disposable returned by subscribe is ignored.
     */
    @SuppressLint("CheckResult")
    public void requestSms(){
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("type", "1");
        // Same token, type and pekey parameters as the turn description request in
        // TurnCentreListPresenter.
        params.put("pekey", DeviceUtils.getUniqueId(MyApp.getInstance()));

        RetrofitManager.create(ApiService.class).transferSms(params).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) {
                        onResult(baseResult);
                    }

                    public void onResult(BaseResult result){
                        mView.showResult(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable throwable){
                        throwable.printStackTrace();
                        mView.showResult(new BaseResult<>());
                    }
                });
    }
}
