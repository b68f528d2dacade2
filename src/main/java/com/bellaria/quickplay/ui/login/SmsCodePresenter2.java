/*
 * Requests an SMS code for PhoneBindView with type fixed at "2", the value
 * AccountBindPresenter.sendSmsCode sends for SmsType.TYPE_RESET_PASSWORD. It uses the same
 * default-parameter map, scheduler and bindToLife chain as the other presenters, so mView must be
 * attached before the call.
 */
package com.bellaria.quickplay.ui.login;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;

import java.util.Map;

import io.reactivex.functions.Consumer;

public class SmsCodePresenter2 extends BasePresenter<AccountContract.PhoneBindView>
        implements AccountContract.SettingPasswordPresenter {
    @SuppressLint("CheckResult")
    public void sendSmsCode(final String phone){
        Map<String,String> maps= NetDefaultParam.getDefaultParam();
        maps.put("phone",phone);
        maps.put("type","2");
        RetrofitManager.create(ApiService.class).getSmsCode(maps)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        handleResult(result);
                    }
                    public void handleResult(BaseResult result) {

                        if (result.getCode() == 200){
                            mView.onPhoneBound(""+result.getMsg().toString());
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
                        throwable.getMessage();
                    }
                });
    }
}
