/*
 * Sends three kinds of requests through ApiService and routes each result either into UserPrefs or
 * to the View2. Share info is cached as JSON. The version check compares the server version with
 * the installed version code and stores the one-key-login switch. Auto-login either logs in again
 * with stored credentials or, when those are absent, checks a stored token. Every chain goes
 * through RetrofitManager, RxSchedulers.applySchedulers and mView.bindToLife before subscribing.
 * Because mView is dereferenced while each chain is built, a view must be attached before any of
 * these methods runs.
 */
package com.bellaria.quickplay.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserCacheSaver;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.BaseSdkPresenter;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.AboutUsAndVersionCode;
import com.bellaria.quickplay.net.bean.AppShareBean;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class AppPresenter extends BaseSdkPresenter<AboutUsContract.View2> implements AboutUsContract.Presenter {


    /**
     * Fetches share info and, on code 200, stores the data serialized back to JSON with Gson.
     * Other codes are ignored, and errors only print a stack trace.
     */
    @SuppressLint("CheckResult")
    public void fetchShareInfo() {
        RetrofitManager.create(ApiService.class)
                .getShareAppInfo()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object result) {
                        // The raw Consumer receives Object, so the result is cast to the expected
                        // BaseResult type before it is handled.
                        handleResult((BaseResult<AppShareBean>) result);
                    }

                    public void handleResult(BaseResult<AppShareBean> result) {
                        if (result.getCode() == 200) {
                            AppShareBean data = result.getData();
                            // If data is null, Gson.toJson returns the text null, and that text is
                            // what gets stored.
                            UserPrefs.saveAppShareInfo(new Gson().toJson(data));
                        }
                    }

                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                });
    }

    /**
     * Compares the server's version number with this app's version code. Any failure in the chain
     * ends in the no-network message below.
     */
    @SuppressLint("CheckResult")
    public void checkVersion() {
        // Read once and captured as final so the subscriber callback can compare against it later.
        final int versionCode = AppUtils.getAppVersionCode();

        Map<String, String> params = NetDefaultParam.getDefaultParam();

        RetrofitManager.create(ApiService.class)
                .getAppVersion(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object result) {
                        handleResult((BaseResult<AboutUsAndVersionCode>) result);
                    }

                    public void handleResult(BaseResult<AboutUsAndVersionCode> result) {
                        if (result.getCode() == 200) {
                            // Update info is shown only for a strictly higher version; on 200 the
                            // one-click-login switch is saved either way.
                            if (result.getData().getVersion() > versionCode) {
                                // For example, server version 5 against installed 4 shows the
                                // update. Version 4 against installed 4 shows nothing but still
                                // saves the switch.
                                mView.showVersion(result.getData());
                            }
                            UserPrefs.saveOneKeyLoginSwitch(result.getData().getSy_switch());
                        } else {
                            // Non-200 codes are only logged; the view is not notified and the
                            // login switch is left unchanged.
                            LogHelper.logMessage(result.getMsg());
                        }

                    }

                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                        // In RxJava 2 an exception thrown inside the success consumer also lands
                        // here, so this message can appear even when the network call itself
                        // succeeded.
                        mView.showFailed("没有网络，请检查网络链接");

                    }

                });

    }

    /**
     * Picks one of two paths. With both a stored user name and a stored password it logs in
     * afresh; otherwise, with a stored token, it checks that token. With neither, no request is
     * sent.
     */
    @SuppressLint({"CheckResult", "MissingPermission"})
    public void autoLogin() {
        if (!TextUtils.isEmpty(UserPrefs.getUserName()) && !TextUtils.isEmpty(UserPrefs.getPassword())) {
            // The login call sends the stored user name and password plus a device id from
            // DeviceUtils.getUniqueId.
            RetrofitManager.create(ApiService.class)
                    .userLogin(UserPrefs.getUserName(), UserPrefs.getPassword(), DeviceUtils.getUniqueId(MyApp.getInstance()))
                    .compose(RxSchedulers.applySchedulers())
                    .compose(mView.bindToLife())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object result) {
                            handleResult((BaseResult) result);
                        }

                        @SuppressWarnings({"unchecked", "rawtypes"})
                        public void handleResult(BaseResult result) {
                            if (result.getCode() == 200) {
                                // Without a typed BaseResult, Gson turns the data object into a
                                // LinkedTreeMap, so each field is read by its JSON key and cast to
                                // String. A non-string value throws here, and the error consumer
                                // only prints it.
                                com.google.gson.internal.LinkedTreeMap data = (com.google.gson.internal.LinkedTreeMap) result.getData();
                                UserPrefs.saveLoginInfo((String) data.get("token"));
                                // The server's account replaces the stored user name before
                                // saveUser below reads it back.
                                UserPrefs.saveUserName((String) data.get("account"));
                                UserPrefs.saveNickname((String) data.get("nickname"));
                                UserPrefs.saveAvatarUrl((String) data.get("head_img"));
                                UserPrefs.savePassword(UserPrefs.getPassword());
                                // Runs after the prefs writes, so the cache gets the server's
                                // account name together with the stored password.
                                UserCacheSaver.saveUser(UserPrefs.getUserName(), UserPrefs.getPassword());
                            } else {
                                // The view gets the server message and the stored user name. A
                                // null message would throw on toString and end in the error
                                // consumer instead.
                                mView.showLoginFailed(result.getMsg().toString(),UserPrefs.getUserName());
                            }

                        }

                    }, new Consumer() {
                        @Override
                        public void accept(Object throwable) {
                            handleError((Throwable) throwable);
                        }

                        public void handleError(Throwable throwable) {
                            throwable.printStackTrace();
                        }

                    });
        } else if (!TextUtils.isEmpty(UserPrefs.getUserToken())) {
            // The token check sends the default parameters plus the stored token.
            Map<String, String> params = NetDefaultParam.getDefaultParam();
            params.put("token", UserPrefs.getUserToken());
            RetrofitManager.create(ApiService.class)
                    .checkToken(params)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(mView.bindToLife())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object result) {
                            handleResult((BaseResult) result);
                        }

                        @SuppressWarnings({"unchecked", "rawtypes"})
                        public void handleResult(BaseResult result) {
                            // Only code 1032 reports a login failure; every other code, including
                            // 200, leaves the view untouched.
                            if (result.getCode() == 1032) {
                                mView.showLoginFailed(result.getMsg().toString(),UserPrefs.getUserName());
                            }

                        }

                    }, new Consumer() {
                        @Override
                        public void accept(Object throwable) {
                            handleError((Throwable) throwable);
                        }

                        public void handleError(Throwable throwable) {
                            // The message is read and discarded, so a failed token check produces
                            // no log entry and no view update.
                            throwable.getMessage();
                        }

                    });
        }
    }
}
