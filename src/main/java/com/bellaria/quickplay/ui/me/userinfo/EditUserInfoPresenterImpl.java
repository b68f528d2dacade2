/*
 * Sends an edit of the user's nickname and signature text to the server and reports the outcome to
 * the edit view. editUserInfo2 starts from the default parameters, adds the stored token and the
 * two new values, and sends them through the API service. The request runs on the shared
 * schedulers and is tied to the view's lifecycle. A response stores the returned nickname, goes to
 * the view and triggers a change event; a failure hides loading and reports code 404 to the view.
 */
package com.bellaria.quickplay.ui.me.userinfo;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.UserInfoBean;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class EditUserInfoPresenterImpl extends BasePresenter<UserInfoEditContract.UserInfoEditView> implements UserInfoEditContract.UserInfoEditPresenter {
    @SuppressLint("CheckResult")
    public void editUserInfo2(final String nickname, String autognr) {
        // The token, nickname and autograph keys are put on top of the shared defaults, so any
        // default with the same key is overwritten.
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("token", UserPrefs.getUserToken());
        param.put("nickname", nickname);
        param.put("autograph", autognr);
        RetrofitManager.create(ApiService.class)
                .editUserInfo(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<UserInfoBean>>() {
                    @Override
                    public void accept(BaseResult<UserInfoBean> result) {
                        // This runs before any code check. A response without data skips the save
                        // and still reaches the view with its code and message.
                        if (result.getData() != null) {
                            UserPrefs.saveNickname(result.getData().getNickname());
                        }
                        mView.onEditResult(result.getCode(), result.getMsg(), result.getData());
                        // The change event is posted for every response that arrives, whatever its
                        // code, so listeners are told to refresh even when the server did not
                        // accept the edit.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new Event.ChangeInfo(1));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        // A failed request reaches the view through the same callback as a server
                        // reply, with code 404, the network error message and no user data.
                        mView.onEditResult(404, "网络错误", null);
                    }
                });
    }
}
