/*
 * Sends the real-name verification request, adding the token, id number and name to the default
 * parameters. On a reply, loading is hidden. Code 200 hands the server message to the view's
 * showCommitResult; any other code is only logged and the form stays open. A network failure goes
 * to handleCommitError, which hides loading and logs.
 */
package com.bellaria.quickplay.ui.me.userinfo.identify;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BConsumer;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class UserIdentifyPresenter extends BasePresenter<UserIdentifyContract.View>
        implements UserIdentifyContract.Presenter {


    @SuppressLint("CheckResult")
    public void commitIdentify2(String name, String idNum) {
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("idcard", idNum);
        params.put("real_name", name);
        RetrofitManager.create(ApiService.class).commitIdentify(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult>(mView) {
                    @Override
                    public void accept(BaseResult result) {
                        UserIdentifyPresenter.this.mView.hideLoading();
                        // Only code 200 reaches showCommitResult, which closes the screen.
                        if (result.getCode() == 200) { //提交成功
                            UserIdentifyPresenter.this.mView.showCommitResult(result.getMsg());
                        } else {
                            LogHelper.logMessage(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleCommitError(throwable);
                    }
                });
    }

    /**
     * The view is not told about the error, so the form stays open for another attempt.
     */
    public void handleCommitError(Throwable t) {
        mView.hideLoading();
        LogHelper.logMessage("网络错误");
    }
}
