/*
 * Drives the profile screen. It loads the sign-in list, profile data, customer-service info, a
 * welfare popup, a poster popup and app share info, and it can sign the user in. Every call runs
 * on the RxSchedulers schedulers, bound to the view's life cycle, and most build their parameters
 * from the default map plus the stored token. The sign-in list and profile loads return at once
 * when no token is stored; the welfare and poster popups send the token only when one is present.
 * loadUserInfo also saves profile fields into UserPrefs, and loadShareInfo saves the share info
 * there as JSON.
 */
package com.bellaria.quickplay.ui.me;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BConsumer;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.NoLoginInfo;
import com.bellaria.quickplay.bean.SignListBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.GameObserver;
import com.bellaria.quickplay.net.bean.AppShareBean;
import com.bellaria.quickplay.net.bean.PeopleWelfareBean;
import com.bellaria.quickplay.net.bean.UserInfoBean;

import java.util.Map;

import io.reactivex.functions.Consumer;

public class MePresenter extends BasePresenter<MeContract.MeView> implements MeContract.MePresenterContract {
    /**
     * 签到列表
     */
    @SuppressLint("CheckResult")
    public void loadSignList(){
        // The default map is built before the token check, and the token is read again when it is
        // added.
        Map<String ,String > params = NetDefaultParam.getDefaultParam();
        String userToken = UserPrefs.getUserToken();
        // With no stored token the method returns before any request, so the view gets no call.
        if (userToken.isEmpty()){
            return;
        }
        params.put("token",UserPrefs.getUserToken());
        RetrofitManager
                .create(ApiService.class)
                .getSignList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object t) {
                        handleResult((BaseResult<SignListBean>) t);
                    }
                    public void handleResult(BaseResult<SignListBean> result) {
                        // Three outcomes: 200 shows the list, 1032 opens the sign-in dialog, and
                        // any other code shows the server message.
                        if (result.getCode()== 200){
                            mView.showSignList(result.getData());
                        }else if (result.getCode()==1032){
                            mView.showSignDialog();
                        }else {
                            mView.showFailed(result.getMsg().toString());
                        }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object t) {
                        handleError((Throwable) t);
                    }

                    public void handleError(Throwable t) {
                        // A network error only reads the message; the view gets no call.
                        t.getMessage();
                    }
                });
    }
    @SuppressLint("CheckResult")
    public void loadKefuQq() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        RetrofitManager
                .create(ApiService.class)
                .getKefuQQ()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<Object>() {
                                      @Override
                                      public void accept(Object t) {
                                          handleResult((BaseResult<NoLoginInfo>) t);
                                      }

                                      public void handleResult(BaseResult<NoLoginInfo> result) {
                                          // The data goes to showNoLoginInfo whatever the result
                                          // code.
                                          NoLoginInfo bean = result.getData();
                                          mView.showNoLoginInfo(bean);
                                      }
                                  }, new Consumer<Object>() {
                            @Override
                            public void accept(Object t) {
                                handleError((Throwable) t);
                            }

                            public void handleError(Throwable t) {

                            }
                        }
                );
    }
    /**
     * 加载用户信息
     */
    @SuppressLint("CheckResult")
    public void loadUserInfo(){
        if (UserPrefs.getUserToken().isEmpty()){
            return;
        }
        Map<String ,String > params = NetDefaultParam.getDefaultParam();
        params.put("token",UserPrefs.getUserToken());
        RetrofitManager
                .create(ApiService.class)
                .getUserInfo1(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<UserInfoBean>>(mView) {
                    @Override
                    public void accept(BaseResult<UserInfoBean> t) {
                        // BConsumer's accept runs first; only a 200 result updates storage and the
                        // view.
                        super.accept(t);
                        if (t.getCode()==200){
                            UserInfoBean data = t.getData();
                            // The profile fields are stored through UserPrefs before the view
                            // call, so readers of UserPrefs already see them when showSignResult
                            // runs.
                            UserPrefs.saveNickname(data.getNickname());
                            UserPrefs.saveAvatarUrl(data.getHead_img());
                            UserPrefs.saveBoundPhone(data.getPhone());
                            UserPrefs.saveUserId(data.getId());
                            // The view gets the status, the played-game count turned into a
                            // String, the balance and the points.
                            mView.showSignResult(data.getStatus(),data.getPlay_game_num()+"",data.getBalance(),data.getPoint());
                        }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object t) {
                        handleError((Throwable) t);
                    }
                    // A network error leaves storage and the view unchanged.
                    public void handleError(Throwable t) {

                    }
                });       }

    /**
     *加载福利
     */
    @SuppressLint("CheckResult")
    public void loadCouponPopup(){
        Map<String ,String > params = NetDefaultParam.getDefaultParam();
        // TextUtils.isEmpty also treats a null token as empty, so a logged-out user still gets the
        // request, just without a token.
        if (!TextUtils.isEmpty(UserPrefs.getUserToken())){
            params.put("token",UserPrefs.getUserToken());
        }
        RetrofitManager
                .create(ApiService.class)
                .takeCouponPopup(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object t) {
                        handleResult((BaseResult<PeopleWelfareBean>) t);
                    }

                    public void handleResult(BaseResult<PeopleWelfareBean> result) {
                        // The whole result, code and message included, goes to showPeopleWelfare
                        // unchecked.
                        mView.showPeopleWelfare(result);
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object t) {
                        handleError((Throwable) t);
                    }

                    public void handleError(Throwable t) {
                        // A network error here shows the fixed failure text through showFailed.
                        mView.showFailed("网络异常");
                    }
                });
    }
    /**
     * 加载海报弹窗
     */
    public void loadPosterPopup() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        // As in loadCouponPopup, the token is added only when it is non-empty.
        if (!TextUtils.isEmpty(UserPrefs.getUserToken())) {
            params.put("token", UserPrefs.getUserToken());
        }
        // The poster request also carries a device id from DeviceUtils.getUniqueId under "pekey",
        // sent with or without a token.
        params.put("pekey", DeviceUtils.getUniqueId(MyApp.getInstance()));
        RetrofitManager
                .create(ApiService.class)
                .transferPosterPopup(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // A non-null result is shown as its toString text through showError; null
                        // becomes an empty string.
                        mView.showError(data != null ? data.toString() : "");
                    }
                });
    }

    //签到
    @SuppressLint("CheckResult")
    public void signIn() {
        Map<String ,String> params = NetDefaultParam.getDefaultParam();
        // Unlike the loads above, sign-in puts the token in without checking that one is stored.
        params.put("token",UserPrefs.getUserToken());
        RetrofitManager
                .create(ApiService.class)
                .toSign(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe( new Consumer<Object>() {
                    @Override
                    public void accept(Object t) {
                        handleResult((BaseResult) t);
                    }

                    public void handleResult(BaseResult result) {
                        // Success and failure both show the server's message: through showMessage
                        // for 200 and through showFailed for any other code.
                        if (result.getCode()==200){
                            mView.showMessage(result.getMsg().toString());
                        }else {
                            mView.showFailed(result.getMsg().toString());                    }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object t) {
                        handleError((Throwable) t);
                    }

                    // A network error on sign-in makes no view call.
                    public void handleError(Throwable t) {

                    }
                });    }
    @SuppressLint("CheckResult")
    public void loadShareInfo(){
        // No parameters are built; getShareAppInfo takes none.
        RetrofitManager
                .create(ApiService.class)
                .getShareAppInfo()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object t) {
                                   handleResult((BaseResult<AppShareBean>) t);
                               }

                               public void handleResult(BaseResult<AppShareBean> result) {
                                   // Only a 200 result is serialized with Gson and saved through
                                   // saveAppShareInfo. Other codes leave the saved value as it was.
                                   if (result.getCode() == 200) {
                                       UserPrefs.saveAppShareInfo(new Gson().toJson(result.getData()));
                                   }
                               }
                           }, new Consumer<Object>() {

                    @Override
                    public void accept(Object t1) {
                        handleError((Throwable) t1);
                    }

                    // A failed share request leaves the saved share info untouched.
                    public void handleError(Throwable t) {

                    }
                });

    }
}
