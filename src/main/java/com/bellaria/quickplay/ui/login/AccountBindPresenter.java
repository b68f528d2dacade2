/*
 * Sends the phone-related account requests of the login flow: SMS codes, checking a reset code,
 * SMS login, binding a phone to a token, registering with a phone and binding a third-party login
 * to a phone. Each method starts from NetDefaultParam.getDefaultParam(), adds its own keys,
 * creates an ApiService through RetrofitManager, composes the project scheduler transformer and
 * mView.bindToLife(), then subscribes with one result consumer and one error consumer. No state is
 * kept between calls. mView is dereferenced while the chain is built, so the view must be attached
 * before any method runs.
 */
package com.bellaria.quickplay.ui.login;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.PromoteInfo;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.LoginThirdBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.SettingPasswordBean;

import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * The generic argument fixes mView as AccountContract.LoginResultView, so every callback used
 * below (showSuccess, onBindSuccess, onLoginSuccess, onSettingPasswordSuccess,
 * onThirdLoginSuccess) must exist on that view.
 */
public class AccountBindPresenter extends BasePresenter<AccountContract.LoginResultView>
        implements AccountContract.ResetPasswordPresenter {
    /**
     * Maps the SmsType constant to the server's type string: TYPE_REGISTER sends "1",
     * TYPE_RESET_PASSWORD "2" and TYPE_BIND_PHONE "3". For example, type ==
     * SmsType.TYPE_BIND_PHONE puts "3" under the key type. Any other value matches no branch, and
     * the request goes out without a type key.
     */
    public void sendSmsCode(final String phone,int type){

        Map<String,String> maps= NetDefaultParam.getDefaultParam();
        maps.put("phone",phone);
        if (type==SmsType.TYPE_RESET_PASSWORD){
            maps.put("type","2");
        }else if (type==SmsType.TYPE_REGISTER){
            maps.put("type","1");
        }
        else if (type==SmsType.TYPE_BIND_PHONE){
            maps.put("type","3");
        }
        // The result consumer calls showSuccess with the server message for every response,
        // whatever its code.
        RetrofitManager.create(ApiService.class).getSmsCode(maps)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        handleResult(result);
                    }
                    public void handleResult(BaseResult result) {

                        mView.showSuccess(result.getMsg().toString());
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

    @SuppressLint("CheckResult")
    public void validateForgetPassword(final String phone, final String vcode,final String code){
        Map<String,String> maps= NetDefaultParam.getDefaultParam();
        maps.put("phone",phone);
        maps.put("v_code",vcode);
        RetrofitManager.create(ApiService.class).forgetPasswordToValidate(maps)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        handleResult(result);
                    }
                    public void handleResult(BaseResult result) {

                        if (result.getCode() == 200){
                            // toString() is called directly on getData(), so a 200 response must
                            // carry a data field.
                            String data = result.getData().toString();
                            mView.onBindSuccess(result.getMsg().toString(),data);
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

    @SuppressLint({"CheckResult","MissingPermission"})
    public void phoneSmsLogin(final String phone, final String vcode){

        Map<String,String> maps= NetDefaultParam.getDefaultParam();
        maps.put("phone",phone);
        maps.put("v_code",vcode);
        maps.put("pkey",DeviceUtils.getUniqueId(MyApp.getInstance()));
        String inviteCode=PromoteInfo.getInstance().getInviteCode();
        // TextUtils.isEmpty is true for both null and "", so the code key is sent only when
        // PromoteInfo holds a non-empty invite code.
        if(!TextUtils.isEmpty(inviteCode)) {
            maps.put("code", inviteCode);
        }

        RetrofitManager.create(ApiService.class).phoneSMSLogin(maps)
                .map(result -> (BaseResult<LinkedTreeMap<String, String>>) result)
                .compose(RxSchedulers.<BaseResult<LinkedTreeMap<String, String>>>applySchedulers())
                .compose(mView.<BaseResult<LinkedTreeMap<String, String>>>bindToLife())
                .subscribe(new Consumer<BaseResult<LinkedTreeMap<String, String>>>() {
                    @Override
                    public void accept(BaseResult<LinkedTreeMap<String, String>> result) {
                        handleResult(result);
                    }
                    public void handleResult(BaseResult<LinkedTreeMap<String, String>> result) {
                        int code=result.getCode();
                        if (result.getCode() == 200){
                            LogHelper.logErrorMessage("手机验证码登录成功");
                            LinkedTreeMap<String, String> data = result.getData();
                            mView.onLoginSuccess(data);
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
                        String msg=throwable.getMessage();
                        mView.showFailed(msg);
                    }
                });
    }


    @SuppressLint("CheckResult")
    public void bindPhone2(final String phone, final String vcode, String token){
        Map<String,String> maps=NetDefaultParam.getDefaultParam();
        maps.put("vcode",vcode);
        maps.put("phone",phone);
        maps.put("token",token);
        String inviteCode=PromoteInfo.getInstance().getInviteCode();
        if(!TextUtils.isEmpty(inviteCode)) {
            maps.put("code", inviteCode);
        }
        RetrofitManager.create(ApiService.class).bindPhone(maps)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        handleResult(result);
                    }
                    public void handleResult(BaseResult result) {

                        if (result.getCode() == 200){
                            LinkedTreeMap data = (LinkedTreeMap)result.getData();
                            mView.showError(result.getMsg().toString());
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

    @SuppressLint({"MissingPermission","CheckResult"})
    public void registerBind2(final String account, final String password, final String phone, String vcode, String token){


        Map<String,String> maps= NetDefaultParam.getDefaultParam();
        maps.put("account",account);
        maps.put("password",password);
        maps.put("pkey",DeviceUtils.getUniqueId(MyApp.getInstance()));
        maps.put("phone",phone);
        maps.put("vcode",vcode);
        String inviteCode=PromoteInfo.getInstance().getInviteCode();
        if(!TextUtils.isEmpty(inviteCode)) {
            maps.put("code", inviteCode);
        }
        RetrofitManager.create(ApiService.class).registerBind(maps)
                .compose(RxSchedulers.<BaseResult<SettingPasswordBean>>applySchedulers())
                .compose(mView.<BaseResult<SettingPasswordBean>>bindToLife())
                .subscribe(new Consumer<BaseResult<SettingPasswordBean>>() {
                    @Override
                    public void accept(BaseResult<SettingPasswordBean> result) {
                        handleResult(result);
                    }
                    public void handleResult(BaseResult<SettingPasswordBean> result) {
                        mView.onSettingPasswordSuccess(result.getCode(),result.getMsg(),result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }
                    public void handleError(Throwable throwable) {

                        mView.onSettingPasswordSuccess(404,"注册异常",null);
                    }
                });
    }




    @SuppressLint({"MissingPermission","CheckResult"})
    public void loginBy3Bind2(String openId, String sex, String iconUrl, String nickname, String type, String phone, String vcode){

        Map<String,String> maps=NetDefaultParam.getDefaultParam();
        maps.put("openid",openId);
        maps.put("sex",sex);
        maps.put("pkey",DeviceUtils.getUniqueId(MyApp.getInstance()));
        maps.put("head_img",iconUrl);
        maps.put("nickname",nickname);
        maps.put("thirds_type",type);
        maps.put("phone",phone);
        maps.put("vcode",vcode);
        String inviteCode=PromoteInfo.getInstance().getInviteCode();
        if(!TextUtils.isEmpty(inviteCode)) {
            maps.put("code", inviteCode);
        }
        RetrofitManager.create(ApiService.class).loginBy3Bind(maps)
                .compose(RxSchedulers.<BaseResult<LoginThirdBean>>applySchedulers())
                .compose(mView.<BaseResult<LoginThirdBean>>bindToLife())
                .subscribe(new Consumer<BaseResult<LoginThirdBean>>() {
                    @Override
                    public void accept(BaseResult<LoginThirdBean> result) {
                        handleResult(result);
                    }
                    public void handleResult(BaseResult<LoginThirdBean> result) {
                        mView.onThirdLoginSuccess(result.getCode(),result.getMsg(),result.getData());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }
                    public void handleError(Throwable throwable) {
                        mView.onThirdLoginSuccess(404,"登录失败",null);


                    }
                });
    }

}
