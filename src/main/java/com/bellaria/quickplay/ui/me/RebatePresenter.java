/*
 * Sends the requests of a rebate application screen and routes each reply to a RebateView. Every
 * method builds the default parameter map, adds its own keys, calls one ApiService endpoint,
 * applies the shared schedulers and ties the request to the view's lifecycle. Replies are handled
 * in two ways. Some methods check for code 200 and otherwise show or log the server message, while
 * loadFanliType and applyRebatePayTime2 pass the whole result to the view. initRebate2 and
 * loadFanliType take the token as an argument, loadRebateRule sends none, and the rest read it
 * from UserPrefs.
 */
package com.bellaria.quickplay.ui.me;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.FanliRangBean;
import com.bellaria.quickplay.bean.RebateInitEntity;
import com.bellaria.quickplay.bean.RebateRuleBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.RebateDetailHistoryBean;
import com.bellaria.quickplay.net.bean.RebatePayTimeBean;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class RebatePresenter extends BasePresenter<RebateContract.RebateView> implements RebateContract.RebatePresenterContract {


    /**
     * Submits a rebate application. The nine arguments map one-to-one to form keys: area is sent
     * as game_area, applyId as rebate_apply_id, rName and rId as the role name and id, and mark as
     * remark.
     */
    @SuppressLint("CheckResult")
    public void submitRebate2(String gameId, String area, String rName, String rId, String payMoney, String payTime, String applyId, String mark, String welfare_type) {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        // The token comes from UserPrefs, not from the caller.
        map.put("token", UserPrefs.getUserToken());

        map.put("game_area", area);
        map.put("rebate_apply_id", applyId);

        map.put("game_id", gameId);
        map.put("game_role_name", rName);
        map.put("game_role_id", rId);
        map.put("pay_money", payMoney);
        map.put("pay_time", payTime);
        map.put("remark", mark);
        map.put("welfare_type", welfare_type);

        RetrofitManager.create(ApiService.class)
                .submitRebate(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult result) {
                        // A 200 code calls showEmptyState without a message, and any other code
                        // passes the server's message to showSuccess for display.
                        if (result.getCode() == 200) {
                            mView.showEmptyState();
                        } else {
                            mView.showSuccess(result.getMsg().toString());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        // Transport failures reach the view through showFailed with a fixed
                        // network-error text, apart from the server-side replies handled above.
                        mView.showFailed("网络异常");

                    }
                });
    }

    /**
     * Loads one submitted application; the argument is sent under the key "id" along with the
     * UserPrefs token.
     */
    @SuppressLint("CheckResult")
    public void loadRebateHistoryDetail(String faliAppylyId) {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserPrefs.getUserToken());
        map.put("id", faliAppylyId);
        RetrofitManager.create(ApiService.class)
                .getRebateHistoryDetail(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleResult((BaseResult<RebateDetailHistoryBean>) o);
                    }

                    public void handleResult(BaseResult<RebateDetailHistoryBean> result) {
                        // A non-200 reply shows the server message through showSuccess; the view
                        // gets no call when the request itself fails.
                        if (result.getCode() == 200) {
                            mView.showRebateDetailHistory(result.getData());
                        } else {
                            String str = result.getMsg().toString();
                            mView.showSuccess(str);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        String str = e.getMessage();
                    }
                });
    }

    /**
     * Shows the loading indicator first, then fetches the rule for gameId without a token; both
     * callbacks call hideLoading before anything else, so the indicator closes on success and on
     * failure.
     */
    @SuppressLint("CheckResult")
    public void loadRebateRule(String gameId) {
        mView.showLoading();
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("game_id", gameId);
        RetrofitManager.create(ApiService.class)
                .getRebateRule(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleResult((BaseResult<RebateRuleBean>) o);
                    }

                    public void handleResult(BaseResult<RebateRuleBean> result) {
                        mView.hideLoading();
                        if (result.getCode() == 200) {
                            mView.showRebateRule(result.getData());
                        } else {
                            // A non-200 message goes only to the log, and the view is not told.
                            LogHelper.logMessage(result.getMsg().toString());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        mView.hideLoading();
                        LogHelper.logMessage("获取失败");
                    }
                });
    }


    /**
     * Fetches the starting data of the rebate form for gameId, using the token passed in rather
     * than the one in UserPrefs.
     */
    @SuppressLint("CheckResult")
    public void initRebate2(String token, String gameId) {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", token);

        map.put("game_id", gameId);

        RetrofitManager.create(ApiService.class)
                .initRebate(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleResult((BaseResult<RebateInitEntity>) o);
                    }

                    public void handleResult(BaseResult<RebateInitEntity> result) {
                        // showRebateInit runs only on 200; other codes and transport failures are
                        // logged and leave the view untouched.
                        if (result.getCode() == 200) {
                            mView.showRebateInit(result.getData());
                        } else {
                            LogHelper.logMessage(result.getMsg().toString());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        LogHelper.logMessage("获取失败");
                    }
                });
    }

    /**
     * Requests the rebate type range for a game, server, role and pay time; mSearverId and mRoleId
     * are sent under the server_name and role_name keys.
     */
    @SuppressLint("CheckResult")
    public void loadFanliType(String token, String mGameId, String mSearverId, String mRoleId, String mPayTime) {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", token);
        map.put("game_id", mGameId);
        map.put("server_name", mSearverId);
        map.put("role_name", mRoleId);
        map.put("pay_time", mPayTime);
        RetrofitManager.create(ApiService.class)
                .getFanliType(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleResult((BaseResult<FanliRangBean>) o);
                    }

                    public void handleResult(BaseResult<FanliRangBean> result) {
                        // The whole result is forwarded with its code and message, so the view
                        // must check the code itself.
                        mView.showFanliRang(result);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        LogHelper.logMessage("获取失败");
                    }
                });
    }

    /**
     * Looks up pay times for a role on a server with the UserPrefs token; like loadFanliType it
     * forwards the raw result and only logs transport errors.
     */
    @SuppressLint("CheckResult")
    public void applyRebatePayTime2(String gameId, String serverName, String rName) {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserPrefs.getUserToken());
        map.put("game_id", gameId);
        map.put("server_name", serverName);
        map.put("role_name", rName);
        RetrofitManager.create(ApiService.class)
                .applyRebatePayTime(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleResult((BaseResult<List<RebatePayTimeBean>>) o);
                    }

                    public void handleResult(BaseResult<List<RebatePayTimeBean>> result) {
                        mView.showRebatePayTime(result);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        LogHelper.logMessage("获取失败");
                    }
                });
    }

}
