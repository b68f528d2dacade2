/*
 * Sends the change-password and verification-code requests and reports the outcomes to the
 * attached view. Each request starts from NetDefaultParam's default map plus the stored user
 * token. Each then passes through RxSchedulers.applySchedulers and the view's bindToLife before
 * its subscriber calls back into mView.
 */
package com.bellaria.quickplay.ui.me.userinfo.motifypw;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BConsumer;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class ModifyPwPresenter extends BasePresenter<ModifyPwContract.ModifyPwContractView>
        implements ModifyPwContract.ModifyPwContractPresenter {

    /**
     * Shows loading first, and both the success path and the error path hide it again. Both
     * password fields go to the server as new_pwd and rep_pwd, with the code as vcode. A reply of
     * 200 passes reNewPw to onModifySuccess; any other code is only logged.
     */
    @SuppressLint("CheckResult") public void modifyPassword(String newPw, String reNewPw, String code) {
        mView.showLoading();

        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("new_pwd", newPw);
        params.put("rep_pwd", reNewPw);
        params.put("vcode", code);

        RetrofitManager.create(ApiService.class)
                .modifyPw(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult>(mView) {
                    @Override public void accept(BaseResult baseResult) {
                        // BConsumer's own accept runs before this method's handling of the result.
                        super.accept(baseResult);
                        ModifyPwPresenter.this.mView.hideLoading();
                        if (baseResult.getCode() == 200) {
                            ModifyPwPresenter.this.mView.onModifySuccess(baseResult.getMsg(), reNewPw);
                        } else {
                            LogHelper.logMessage(baseResult.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Any failure of the request hides loading and logs a fixed network-error
                    // message; the view gets no other callback.
                    @Override public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        LogHelper.logMessage("网络错误");
                    }
                });
    }

    /**
     * Sends only the defaults and the token, and shows no loading indicator. Code 1032 goes to
     * onLoginRequired. Every other code, including 200, goes to onGetCodeResult, which decides
     * whether to start the countdown. Failures are only logged.
     */
    @SuppressLint("CheckResult") public void requestCode() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());

        RetrofitManager.create(ApiService.class)
                .getBindPhoneCode(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override public void accept(BaseResult baseResult) {
                        if (baseResult.getCode() == 1032) {
                            mView.onLoginRequired(baseResult.getMsg().toString());
                        } else {
                            mView.onGetCodeResult(baseResult.getCode(), baseResult.getMsg().toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) {
                        LogHelper.logMessage("网络错误");
                    }
                });
    }
}
