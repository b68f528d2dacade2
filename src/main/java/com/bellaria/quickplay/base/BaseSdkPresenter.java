/*
 * Runs the two SDK login requests, by password or by token, each sent with the device id from
 * DeviceUtils. Every BaseResult goes to the view's loginSuccess, which checks the code. Both
 * chains apply RxSchedulers.applySchedulers and mView.bindToLife, so delivery follows those
 * transformers and ends with the view's lifecycle. Errors go to showFailed: the password path
 * prints the stack trace and shows a fixed network message, while the token path shows the
 * throwable's own message.
 */
package com.bellaria.quickplay.base;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.util.DeviceUtils;

import io.reactivex.functions.Consumer;

public class BaseSdkPresenter<P extends BaseSdkContract.View> extends BasePresenter<P> implements BaseSdkContract.Presenter {

    // 密码登录
    @SuppressLint({"CheckResult", "MissingPermission"})
    @Override
    public void login(String account, String pwd) {
        RetrofitManager.create(ApiService.class)
            .userLogin(account, pwd, DeviceUtils.getUniqueId(MyApp.getInstance()))
            .compose(RxSchedulers.applySchedulers())
            .compose(mView.bindToLife())
            .subscribe(new Consumer<BaseResult>() {
                @Override
                public void accept(BaseResult result) {
                    // A result with a code other than 200 also comes here; loginSuccess decides
                    // between success and failure.
                    mView.loginSuccess(result);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    throwable.printStackTrace();
                    mView.showFailed("你的网络开小差了");
                }
            });
    }

    // token登录
    @SuppressLint({"CheckResult", "MissingPermission"})
    @Override
    public void tokenLogin(String token) {
        RetrofitManager.create(ApiService.class)
            .tokenLogin(token, DeviceUtils.getUniqueId(MyApp.getInstance()))
            .compose(RxSchedulers.applySchedulers())
            .compose(mView.bindToLife())
            .subscribe(new Consumer<BaseResult>() {
                @Override
                public void accept(BaseResult result) {
                    mView.loginSuccess(result);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // The token path passes the throwable's own message on to the view, not a
                    // fixed text.
                    mView.showFailed(throwable.getMessage());
                }
            });
    }
}
