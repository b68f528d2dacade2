/*
 * Sends phone-related requests through ApiService and reports each outcome to the attached view.
 * Each public method takes NetDefaultParam's default map, adds its own fields, runs the call
 * through RxSchedulers.applySchedulers() and the view's bindToLife(), then passes the BaseResult
 * to one View2 callback. Three of the four methods show loading first and hide it in both the
 * success and error consumers, so the indicator clears either way. Network errors are only logged,
 * and the view gets no result callback for them.
 */
package com.bellaria.quickplay.ui.me.userinfo.bindphone;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.PromoteInfo;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class BindPhonePresenter extends BasePresenter<BindPhoneContract.View2>
    implements BindPhoneContract.Presenter{

    /**
     * Requests a verification code for the given phone with type fixed to "1". No loading
     * indicator is shown, so neither consumer hides one, and any code other than 1032, success or
     * not, goes to onSendCodeResult.
     */
    @SuppressLint("CheckResult")
    public void sendSmsCode(String phone){
        // Request-specific keys are added on top of the default parameters.
        Map<String,String> params = NetDefaultParam.getDefaultParam();
        params.put("phone", phone);
        params.put("type", "1");
        // applySchedulers sets the threads the callbacks run on, and bindToLife ties the
        // subscription to the view's lifecycle.
        RetrofitManager.create(ApiService.class).getSmsCode(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        BaseResult result = (BaseResult) o;
                        handleResult(result);
                    }

                    public void handleResult(BaseResult result){

                        // code 1032 sends the user back to the login screen
                        if (result.getCode() == 1032){
                            mView.onTokenInvalid(result.getMsg().toString());
                        } else {
                        mView.onSendCodeResult(result.getCode(),result.getMsg().toString());}

                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable e = ( Throwable) o;
                        handleError(e);
                    }

                    public void handleError(Throwable e){
                        LogHelper.logMessage("网络错误");
                    }
                });
    }

    /**
     * Binds the phone for the logged-in user. The SMS code goes under "vcode" with the saved
     * token, and the stored invite code goes under "code" only when non-empty; with an empty
     * invite code that key is left out of the request.
     */
    @SuppressLint("CheckResult")
    public void bindPhone(String phone, String code){
        mView.showLoading();
        Map<String,String> params = NetDefaultParam.getDefaultParam();
        params.put("vcode",code);
        params.put("phone", phone);
        params.put("token", UserPrefs.getUserToken());
        String inviteCode = PromoteInfo.getInstance().getInviteCode();
        if (!TextUtils.isEmpty(inviteCode)){
            params.put("code", inviteCode);
        }
        RetrofitManager.create(ApiService.class).bindPhone(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        BaseResult result = (BaseResult) o;
                        handleResult(result);
                    }

                    public void handleResult(BaseResult result){
                        // Loading is hidden before the branch, so it clears for both the
                        // token-expiry result and normal results.
                        mView.hideLoading();
                        if (result.getCode() == 1032){
                            mView.onTokenInvalid(result.getMsg().toString());
                        } else {
                        mView.onBindResult(result.getCode(),result.getMsg().toString());}

                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable e =(Throwable) o;
                        handleError(e);
                    }

                    public void handleError(Throwable e){
                        // Hiding loading here too stops the indicator from staying on after a
                        // network failure.
                        mView.hideLoading();
                        e.getMessage();
                        LogHelper.logMessage("网络错误");
                    }
                });
    }

    /**
     * Sends the entered number with version "1" and the user token, with no SMS code. The activity
     * calls this in its check step, and codes other than 1032 go to onCheckPhoneResult.
     */
    @SuppressLint("CheckResult")
    public void checkPhone(String phone){
        mView.showLoading();
        Map<String,String> params = NetDefaultParam.getDefaultParam();
        params.put("version", "1");
        params.put("phone", phone);
        params.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class).checkPhone(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        BaseResult result = (BaseResult) o;
                        handleResult(result);
                    }

                    public void handleResult(BaseResult result){
                        mView.hideLoading();
                        if (result.getCode() == 1032){
                            mView.onTokenInvalid(result.getMsg().toString());
                        } else {
                        mView.onCheckPhoneResult(result.getCode(),result.getMsg().toString());}

                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable e =(Throwable) o;
                        handleError(e);
                    }

                    public void handleError(Throwable e){
                        mView.hideLoading();
                        LogHelper.logMessage("网络错误");
                    }
                });
    }

    /**
     * Uses the same bindPhone endpoint as bindPhone but sends the account instead of a token. The
     * invite code is again added only when present.
     */
    @SuppressLint("CheckResult")
    public void bindPhoneWithAccount(String account, String phone, String code){
        mView.showLoading();
        Map<String,String> params = NetDefaultParam.getDefaultParam();
        params.put("vcode",code);
        params.put("phone", phone);
        params.put("account", account);
        String inviteCode = PromoteInfo.getInstance().getInviteCode();
        if (!TextUtils.isEmpty(inviteCode)){
            params.put("code", inviteCode);
        }
        RetrofitManager.create(ApiService.class).bindPhone(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        BaseResult result = (BaseResult) o;
                        handleResult(result);
                    }

                    public void handleResult(BaseResult result){
                        mView.hideLoading();
                        // Every result code, including 1032, is passed to onChangePhoneResult
                        // rather than onBindResult.
                        mView.onChangePhoneResult(result.getCode(),result.getMsg().toString());
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable e =(Throwable) o;
                        handleError(e);
                    }

                    public void handleError(Throwable e){
                        mView.hideLoading();
                        e.getMessage();
                        LogHelper.logMessage("网络错误");
                    }
                });
    }
}
