/*
 * Starts recharge payments and loads recharge tips for a recharge view. wxPay and alipay each
 * build a request from the default parameters plus the amount, fixed type and pay_way codes, and
 * the user token. Each enqueues a Retrofit call and chooses one of two view methods based on the
 * server's pay_method field. loadRechargeTips uses an Rx stream instead, switched through the
 * shared schedulers and bound to the view's lifetime, and shows the tips only on code 200. mView
 * is read inside every callback, so it must still be attached when responses arrive.
 */
package com.bellaria.quickplay.ui.me;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.RechargeTipsBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.WxPayBean;
import com.bellaria.quickplay.net.bean.ZFBPayBean;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.Map;

import io.reactivex.functions.Consumer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayPresenter extends BasePresenter<RechargeContract.View2> implements RechargeContract.Presenter {

    @SuppressLint("CheckResult")
    public void wxPay(String money) {
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        // money is sent unchanged as pay_amount. pay_way "2" is what separates this request from
        // alipay, which sends "1", while type is "1" in both.
        defaultParam.put("pay_amount", money);
        defaultParam.put("type", "1");
        defaultParam.put("pay_way", "2");
        defaultParam.put("token", UserPrefs.getUserToken());

        final Call<WxPayBean> wxPay = RetrofitManager.create(ApiService.class).getWxPay(defaultParam);
        // enqueue runs the request asynchronously, and Retrofit delivers onResponse or onFailure
        // through its callback executor, which on Android is the main thread by default.
        wxPay.enqueue(new Callback<WxPayBean>() {
            @Override
            public void onResponse(Call<WxPayBean> call, Response<WxPayBean> response) {
                final WxPayBean body = response.body();
                // When pay_method is "2", the whole body goes to showWxPay. Any other value sends
                // mweb_url and cal_url to showPayInfo as a pair of strings.
                if (body.pay_method.equals("2")) {
                    mView.showWxPay(body);
                } else {
                    final String orderInfo = body.mweb_url;
                    final String type = body.cal_url;
                    mView.showPayInfo(orderInfo, type);
                }
            }

            @Override
            public void onFailure(Call<WxPayBean> call, Throwable t) {
                // The failure message is read but not stored or shown, so a failed call leaves the
                // view without any update.
                t.getMessage();
            }
        });
    }


    public void alipay(String money) {
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        // promote_id is sent with an empty value here, and wxPay does not send this key at all.
        defaultParam.put("promote_id", "");
        defaultParam.put("pay_amount", money);
        defaultParam.put("type", "1");
        defaultParam.put("pay_way", "1");
        defaultParam.put("token", UserPrefs.getUserToken());

        Call<ZFBPayBean> shareBeanCall = RetrofitManager.create(ApiService.class).geZfbPay(defaultParam);
        shareBeanCall.enqueue(new Callback<ZFBPayBean>() {
            @Override
            public void onResponse(Call<ZFBPayBean> call, Response<ZFBPayBean> response) {
                final ZFBPayBean body = response.body();
                // As in wxPay, pay_method "2" selects the first branch, which sends orderInfo to
                // showRechargeMessage. Any other value sends mweb_url to showOrderInfo.
                if (body.pay_method.equals("2")) {
                    String orderInfo = body.orderInfo;
                    mView.showRechargeMessage(orderInfo);
                } else {
                    String mweb_url = body.mweb_url;
                    mView.showOrderInfo(mweb_url);
                }
            }

            @Override
            public void onFailure(Call<ZFBPayBean> call, Throwable t) {
                t.getMessage();
            }
        });


    }

    @SuppressLint("CheckResult")
    public void loadRechargeTips() {
        // Unlike the two payment calls, this request sends no parameters and no token.
        RetrofitManager.create(ApiService.class).getRechargeTips()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<RechargeTipsBean>>() {
                    @Override
                    public void accept(BaseResult<RechargeTipsBean> rechargeTipsBeanBaseResult) {
                        handleResult(rechargeTipsBeanBaseResult);
                    }

                    public void handleResult(BaseResult<RechargeTipsBean> result) {
                        // Code 200 sends the tips data to the view. Any other code only logs the
                        // server message, so getMsg must return a non-null value in that case.
                        if (result.getCode() == 200) {
                            mView.showRechargeTips(result.getData());
                        } else {
                            LogHelper.logMessage(result.getMsg().toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) {
                        // A failed request only logs a fixed message, and the view is not told.
                        LogHelper.logMessage("获取失败");
                    }
                });
    }


}
