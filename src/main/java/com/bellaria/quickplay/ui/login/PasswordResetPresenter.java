/*
 * Handles account creation and password reset for ResetPasswordView. register2 creates an account
 * from account and password, plus the device id and an optional invite code. resetPassword sends
 * the new password with a code. Both report 200 responses through view callbacks and other codes
 * or request errors through showFailed.
 */
package com.bellaria.quickplay.ui.login;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.util.PromoteInfo;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.SettingPasswordBean;

import java.util.Map;

import io.reactivex.functions.Consumer;

public class PasswordResetPresenter extends BasePresenter<ResetPasswordContract.ResetPasswordView>
        implements ResetPasswordContract.ResetPasswordPresenterContract {
    private String phone;

    public void setPhone(String phone){
        this.phone=phone;
    }

    @SuppressLint({"CheckResult","MissingPermission"})
    public void register2(final String account, final String password){
        Map<String,String> maps= NetDefaultParam.getDefaultParam();
        maps.put("account",account);
        maps.put("password",password);
        maps.put("pkey",DeviceUtils.getUniqueId(MyApp.getInstance()));
        String inviteCode=PromoteInfo.getInstance().getInviteCode();
        if(!TextUtils.isEmpty(inviteCode)) {
            maps.put("code", inviteCode);
        }
        RetrofitManager.create(ApiService.class).register(maps)
                .compose(RxSchedulers.<BaseResult<SettingPasswordBean>>applySchedulers())
                .compose(mView.<BaseResult<SettingPasswordBean>>bindToLife())
                .subscribe(new Consumer<BaseResult<SettingPasswordBean>>() {
                    @Override
                    public void accept(BaseResult<SettingPasswordBean> result) {
                        handleResult(result);
                    }
                    public void handleResult(BaseResult<SettingPasswordBean> result) {
                        if (result.getCode() == 200){
                            mView.onPasswordSet(result.getData(),password);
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
                        // Uses throwable.toString(), so the shown text includes the exception
                        // class name, unlike the getMessage() used by resetPassword.
                        mView.showFailed(throwable.toString());
                    }
                });
    }
    @SuppressLint("CheckResult")
    public void resetPassword(final String account, final String password, final String code){

        Map<String,String> maps= NetDefaultParam.getDefaultParam();
        maps.put("account",account);
        maps.put("password",password);
        maps.put("code",code);
        RetrofitManager.create(ApiService.class).forgetPasswordToReset(maps)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        handleResult(result);
                    }
                    public void handleResult(BaseResult result) {
                        if (result.getCode() == 200) {
                            // The view first gets onLoginSuccess with only the account and new
                            // password set; the map, token and login type are null. Then the fixed
                            // "修改成功" (changed successfully) message is shown.
                            mView.onLoginSuccess(null, null, account, password, null);
                            mView.showSuccess("修改成功");
                        }
                        else {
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
