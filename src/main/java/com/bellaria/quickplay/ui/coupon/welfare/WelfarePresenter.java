/*
 * Makes the two welfare network calls and routes their results to the view. fetchPopup requests
 * the popup and passes the whole result on, leaving the view to judge its code and payload.
 * applyCoupon claims one coupon type and passes the result to onReceiveResult. Network errors go
 * to showFailed in both. Each subscription runs through RxSchedulers.applySchedulers and the
 * view's bindToLife transformer, and its Disposable is discarded.
 */
package com.bellaria.quickplay.ui.coupon.welfare;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.PeopleWelfareBean;
import com.bellaria.quickplay.util.UserPrefs;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class WelfarePresenter extends BasePresenter<WelfareContract.ViewContract> implements WelfareContract.PresenterContract{
    @SuppressLint("CheckResult")
    public void fetchPopup(){
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        // The token is added only when one is stored, so a logged-out user still sends the popup
        // request, just without it.
        if (!TextUtils.isEmpty(UserPrefs.getUserToken())) {
            params.put("token", UserPrefs.getUserToken());

        }

        RetrofitManager.create(ApiService.class)
                .takeCouponPopup(params )
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<PeopleWelfareBean>>() {

                    @Override
                    public void accept(BaseResult<PeopleWelfareBean> result) {

                        mView.showWelfare(result);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showFailed("网络异常");
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void applyCoupon(int type_id) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("type_id", String.valueOf(type_id));
        // The token is always added here; the activity calls this only when logged in.
        params.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .takeCouponPopupApply(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult s) {
                        mView.onReceiveResult(s);


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The exception text is appended to the fixed message, unlike fetchPopup's
                        // plain one.
                        mView.showFailed("网络异常:"+ throwable.getMessage());
                    }
                });
    }
}
