/*
 * Fetches the message-center summary for the signed-in user and hands the outcome to the view
 * through a single callback, onMessageCenterResult. The request map starts from the shared default
 * parameters plus the stored token. It runs through the shared schedulers and the view's
 * bindToLife transformer. The view then gets either the server's code, message and data or, on any
 * thrown error, code 404 with null data.
 */
package com.bellaria.quickplay.ui.message;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.MessageCenterBean;
import com.bellaria.quickplay.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class MessagePresenter extends BasePresenter<MessageContract.MessageContractView> implements MessageContract.MessageContractPresenter {

    @SuppressLint("CheckResult")
    public void loadMessages() {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .getMessage(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<MessageCenterBean>>() {
                    @Override
                    public void accept(BaseResult<MessageCenterBean> result) {
                        mView.onMessageCenterResult(result.getCode(), result.getMsg(), result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.onMessageCenterResult(404, "获取消失失败", null);
                    }
                });
    }
}
