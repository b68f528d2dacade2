/*
 * Performs account-and-password login for ThirdPartyLoginView using the same userLogin request as
 * LoginPresenter.login. The call sends the account, the password and the device id, casts the raw
 * result to a string map and routes the outcome to the view.
 */
package com.bellaria.quickplay.ui.login;

import android.annotation.SuppressLint;

import com.google.gson.internal.LinkedTreeMap;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;

import io.reactivex.functions.Consumer;

public class PasswordLoginPresenter extends BasePresenter<AccountContract.ThirdPartyLoginView>
        implements AccountContract.BindPhonePresenter {
    @SuppressLint({"CheckResult","MissingPermission"})
    public void login(String account, final String password) {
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
                            mView.onThirdPartyLoginSuccess(data,password);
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
}
