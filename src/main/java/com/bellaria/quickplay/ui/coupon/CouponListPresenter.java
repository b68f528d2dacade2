/*
 * Loads the user's coupons ten at a time for one coupon type and hands each page to the view.
 * reload resets to page 0 and stores the type, and loadNextPage advances the shared page counter.
 * Both go through requestCoupons, which reads page and type when it builds the request.
 */
package com.bellaria.quickplay.ui.coupon;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.MyCouponBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.util.UserPrefs;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class CouponListPresenter extends BasePresenter<CouponContract2.ViewContract> implements CouponContract2.PresenterContract {
    private int page;
    private int type;

    public void reload(int type) {
        // Pages count from 0. reload must run before loadNextPage to set type, otherwise type
        // stays at its default of 0.
        page = 0;
        this.type = type;
        requestCoupons();
    }

    public void loadNextPage() {
        page++;
        requestCoupons();
    }

    @SuppressLint("CheckResult")
    private void requestCoupons() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("p", page+"");
        params.put("r", "10");
        params.put("type", type+"");
        RetrofitManager.create(ApiService.class)
                .getMyCouponList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<MyCouponBean>>>() {
                    @Override
                    public void accept(BaseResult<List<MyCouponBean>> bean) {
                        // The action is 1 for the first page and 3 for later ones, read from page
                        // when the response arrives.
                        mView.showCouponList(bean.getCode(), bean.getMsg(), bean.getData(), page == 0 ? 1 : 3);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showCouponList(404, "网络异常", null, page == 0 ? 1 : 3);
                        // The failed page is rolled back so the next loadNextPage asks for it
                        // again: a failure on page 2 sets page to 1, and the next call requests 2.
                        // A failure on page 0 leaves it at 0.
                        if (page > 0) {
                            page--;
                        }
                    }
                });
    }
}
