/*
 * Drives the account login screen: checking whether an account exists, logging in with account and
 * password, loading a support notice and logging in through a third-party account. Each method
 * builds one ApiService call, composes the project scheduler transformer and mView.bindToLife(),
 * and answers through AccountContract.AccountView callbacks. Nothing is stored between calls.
 */
package com.bellaria.quickplay.ui.login;

import android.annotation.SuppressLint;

import com.google.gson.internal.LinkedTreeMap;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.LoginThirdBean;
import com.bellaria.quickplay.net.ApiService;

import java.util.Map;

import io.reactivex.functions.Consumer;

public class LoginPresenter extends BasePresenter<AccountContract.AccountView>
        implements AccountContract.ThirdPartyLoginPresenter {
    @SuppressLint("CheckResult")
    public void checkAccountExists(final String account){//检查账号是否存在
        RetrofitManager.create(ApiService.class).checkLoginHasUserId(account)
        .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        handleResult(result);
                    }
                    public void handleResult(BaseResult result) {

                        if (result.getCode() == 200) {
                            mView.showAccountError(account);
                        } else {
                            mView.showFailed("账号不存在");
                        }
                        mView.setBindEnabled(true);
                    }
                },new Consumer<Throwable>(){
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }
                    public void handleError(Throwable throwable) {

                        // The error path also re-enables binding, but only while mView is
                        // non-null, and then logs a network-error message.
                        if (mView != null) {
                            mView.setBindEnabled(true);
                        }
                        LogHelper.logErrorMessage("网络异常");
                    }
                });
    }

    @SuppressLint({"CheckResult","MissingPermission"})
    public void login(String account,final String password){//账号登陆
        RetrofitManager.create(ApiService.class).userLogin(account,password, DeviceUtils.getUniqueId(MyApp.getInstance()))
                .map(result -> (BaseResult<LinkedTreeMap<String, String>>) result)
                .compose(RxSchedulers.<BaseResult<LinkedTreeMap<String, String>>>applySchedulers())
                .compose(mView.<BaseResult<LinkedTreeMap<String, String>>>bindToLife())
                .subscribe(new Consumer<BaseResult<LinkedTreeMap<String, String>>>() {
                    @Override
                    public void accept(BaseResult<LinkedTreeMap<String, String>> result) {
                        handleResult(result);
                    }

                    public void handleResult(BaseResult<LinkedTreeMap<String, String>> result) {
                        if (result.getCode() == 200) {
                            LinkedTreeMap<String, String> data = result.getData();
                            mView.onAccountSuccess(data,password);
                        } else {
                            mView.showFailed(result.getMsg().toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }
                    public void handleError(Throwable throwable) {
                        mView.showFailed(throwable.getMessage());
                    }
                });
    }
    @SuppressLint("CheckResult")
    public void loadKefuQQ( ) {
        RetrofitManager.create(ApiService.class).getKefuQQ()
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        handleResult(result);
                    }

                    public void handleResult(BaseResult result) {
                        mView.showNotice(result.getData().toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }
                    public void handleError(Throwable throwable) {
                        throwable.getMessage();
                    }
                });
    }

    @SuppressLint({"CheckResult","MissingPermission"})
    public void loginByThird(String openId, String userName, String sex, String iconUrl, String type){
        mView.showLoading();
        Map<String,String> maps=NetDefaultParam.getDefaultParam();
        maps.put("openid",openId);
        maps.put("nickname",userName);
        maps.put("pkey",DeviceUtils.getUniqueId(MyApp.getInstance()));
        maps.put("sex",sex);
        maps.put("thirds_type",type);
        maps.put("head_img",iconUrl);
        RetrofitManager.create(ApiService.class).loginBy3(maps)
                .compose(RxSchedulers.<BaseResult<LoginThirdBean>>applySchedulers())
                .compose(mView.<BaseResult<LoginThirdBean>>bindToLife())
                .subscribe(new Consumer<BaseResult<LoginThirdBean>>() {
                    @Override
                    public void accept(BaseResult<LoginThirdBean> result) {
                        handleResult(result);
                    }
                    public void handleResult(BaseResult<LoginThirdBean> result) {


                        mView.hideLoading();
                        mView.onThirdBindSuccess(result.getMsg().toString(),result.getData());


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }
                    public void handleError(Throwable throwable) {
                        mView.hideLoading();
                        LogHelper.logMessage("网络错误：" + throwable.getMessage());
                    }
                });
    }
}
