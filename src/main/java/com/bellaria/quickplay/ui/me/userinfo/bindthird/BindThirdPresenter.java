/*
 * Sends the bind-list, bind and unbind requests for BindThirdActivity and passes each outcome back
 * through the view contract. Every request starts from NetDefaultParam's default map plus the
 * stored user token, shows loading, and runs through RxSchedulers and the view's bindToLife. It
 * then calls one public handler for success and another for failure. Each handler hides loading
 * first, so loading ends whichever way a request finishes. Failures are only logged, and decisions
 * on server codes are left to the view.
 */
package com.bellaria.quickplay.ui.me.userinfo.bindthird;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.BindListBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.PromoteInfo;
import com.bellaria.quickplay.util.UserPrefs;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class BindThirdPresenter extends BasePresenter<BindThirdContract.View>
        implements BindThirdContract.Presenter {

    /**
     * 加载绑定列表
     */
    @SuppressLint("CheckResult")
    public void loadBindList() {
        // The subscription's Disposable is discarded, hence the CheckResult suppression; its
        // lifetime is left to bindToLife.
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class).getBindList(params)
                .compose(RxSchedulers.<BaseResult<BindListBean>>applySchedulers())
                .compose(mView.<BaseResult<BindListBean>>bindToLife())
                .subscribe(new Consumer<BaseResult<BindListBean>>() {
                    @Override
                    public void accept(BaseResult<BindListBean> result) {
                        handleBindList(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleLoadError(throwable);
                    }
                });
    }

    /**
     * Passes the payload on unchanged, even when null; the view ignores a null list.
     */
    public void handleBindList(BaseResult<BindListBean> result) {
        mView.hideLoading();
        mView.showBindList(result.getData());
    }

    /**
     * A failed load only logs, so the view keeps its current labels and flags.
     */
    public void handleLoadError(Throwable t) {
        mView.hideLoading();
        LogHelper.logMessage("获取绑定状态异常");
    }

    /**
     * 绑定第三方
     */
    @SuppressLint("CheckResult")
    public void bindThird2(String openid, String thirdsType) {
        // openid is the platform user ID from authorization, and thirdsType is the code set by the
        // tapped button.
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("openid", openid);
        params.put("thirds_type", thirdsType);
        // The invite code is sent only when it is non-empty; a null or empty code leaves the key
        // out of the request.
        String inviteCode = PromoteInfo.getInstance().getInviteCode();
        if (!TextUtils.isEmpty(inviteCode))
            params.put("invite_code", inviteCode);
        RetrofitManager.create(ApiService.class).bindThird(params)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) {
                        handleBindResult(baseResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleBindError(throwable);
                    }
                });
    }

    /**
     * Code and message go to the view whatever the code; the view reloads only on 200.
     */
    public void handleBindResult(BaseResult result) {
        mView.hideLoading();
        mView.showBindResult(result.getCode(), result.getMsg());
    }

    public void handleBindError(Throwable t) {
        mView.hideLoading();
        LogHelper.logMessage("绑定异常");
    }

    /**
     * 解绑第三方
     */
    @SuppressLint("CheckResult")
    public void unbindThird(String thirdsType) {
        // Unbinding needs only the token and the platform code, with no fresh authorization.
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("thirds_type", thirdsType);
        RetrofitManager.create(ApiService.class).unBindThird(params)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) {
                        handleUnbindResult(baseResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleUnbindError(throwable);
                    }
                });
    }

    /**
     * Passes code and message as they are; the view shows a dialog for 808 and reloads for 200.
     */
    public void handleUnbindResult(BaseResult result) {
        mView.hideLoading();
        mView.showUnbindResult(result.getCode(), result.getMsg());
    }

    /**
     * Like the other error handlers, this ends loading and logs without telling the view.
     */
    public void handleUnbindError(Throwable t) {
        mView.hideLoading();
        LogHelper.logMessage("解绑异常");
    }

}
