/*
 * Loads the signed-in user's profile, saves nickname and signature edits, and uploads an avatar,
 * each as one server request whose outcome goes to the user info view. Every request carries the
 * stored token, runs on the shared schedulers and is tied to the view's lifecycle. For loading and
 * upload, code 200 passes data to the view, 1032 shows the server message as a warning, and other
 * codes are only logged. saveUserInfo stores the new nickname and posts a change event on 200 and
 * ignores other codes. Network errors only hide the loading indicator.
 */
package com.bellaria.quickplay.ui.me.userinfo;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.UserInfoBean;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoPresenterImpl extends BasePresenter<UserInfoContract.UserInfoView> implements UserInfoContract.UserInfoPresenter {
    @SuppressLint("CheckResult")
    public void loadUserInfo() {
        // Loading is shown before the request and hidden in both the success and the error
        // callback, so every outcome clears it.
        mView.showLoading();
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .getUserInfo(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<UserInfoBean>>() {
                    @Override
                    public void accept(BaseResult<UserInfoBean> result) {
                        mView.hideLoading();
                        // Code 200 hands the data to the view as it came, so a null payload
                        // reaches showUserInfo as null.
                        if (result.getCode() == 200)
                            mView.showUserInfo(result.getData());
                        else if (result.getCode() == 1032)
                            mView.showWarning(result.getMsg().toString());
                        else
                            LogHelper.logMessage(result.getMsg().toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                    }
                });
    }


    @SuppressLint("CheckResult")
    public void saveUserInfo(String nickname, String autogr) {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("token", UserPrefs.getUserToken());
        param.put("nickname", nickname);
        param.put("autograph", autogr);
        RetrofitManager.create(ApiService.class)
                .editUserInfo(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<UserInfoBean>>() {
                    @Override
                    public void accept(BaseResult<UserInfoBean> result) {
                        // Only a 200 reply updates the saved nickname and notifies listeners
                        // through the change event; any other code leaves both untouched and tells
                        // the view nothing.
                        if (result.getCode() == 200) {
                            UserPrefs.saveNickname(result.getData().getNickname());
                            org.greenrobot.eventbus.EventBus.getDefault().post(new Event.ChangeInfo(1));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void uploadAvatar(MultipartBody.Part[] parts) {
        mView.showLoading();
        // The avatar request is multipart, so the token is wrapped as a form-data request body
        // keyed by name, next to the image parts passed in.
        Map<String, RequestBody> param = new HashMap<>();
        param.put("token", RequestBody.create(MediaType.parse("multipart/form-data"), UserPrefs.getUserToken()));
        RetrofitManager.create(ApiService.class)
                .uploadAvator(param, parts)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        mView.hideLoading();
                        if (result.getCode() == 200) {
                            mView.showAvatarUrl((String) result.getData());
                        } else if (result.getCode() == 1032) {
                            mView.showWarning(result.getMsg().toString());
                        } else {
                            LogHelper.logMessage(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                    }
                });
    }
}
