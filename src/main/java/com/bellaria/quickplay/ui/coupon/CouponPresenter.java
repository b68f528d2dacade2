/*
 * Loads the coupon list page by page and claims single coupons, reporting each outcome to the
 * CouponView. pageIndex is the only state: refresh resets it to 0, loadMore advances it, and both
 * send it as the p parameter. Responses and errors become view callbacks carrying a page code that
 * tells the view whether the request was a first or later page and whether it failed.
 */
package com.bellaria.quickplay.ui.coupon;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.BaseSdkPresenter;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.CouponBean;
import com.bellaria.quickplay.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class CouponPresenter extends BaseSdkPresenter<CouponContract.CouponView> implements CouponContract.CouponPresenterContract {

    /**
     * Zero-based page sent to the server. After a failed later page it is moved back, so the same
     * page is requested again.
     */
    private int pageIndex=0;

    public CouponPresenter() {}


    public void refresh(){
        pageIndex = 0;
        loadCoupons();
    }

    public void loadMore(){
        pageIndex++;
        loadCoupons();
    }


    @SuppressLint("CheckResult")
    public void takeCoupon2(String id, int position){
        Map<String,String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserPrefs.getUserToken());
        map.put("id", id);
        RetrofitManager.create(ApiService.class).takeCoupon(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The response is cast to BaseResult, and its code, its message and the
                        // result itself go to the view.
                        BaseResult result = (BaseResult) o;
                        handleResult(result);
                    }

                    public void handleResult(BaseResult result) {
                        mView.onTakeCouponResult(result.getCode(),result.getMsg(),result,position);
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        Throwable t = (Throwable) o;
                        handleError(t);
                    }

                    public void handleError(Throwable throwable) {
                        // Any error is reported as code 404 with a network-error message, so the
                        // view takes its non-200 path.
                        mView.onTakeCouponResult(404,"网络异常",null,0);
                    }
                });

    }


    @SuppressLint("CheckResult")
    private void loadCoupons(){
        Map<String,String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserPrefs.getUserToken());
        map.put("p",pageIndex+"");
        // Captured so the error handler can tell whether pageIndex still refers to this request.
        final int requestedPage = pageIndex;
        // r is the page size: 10 rows per request.
        map.put("r", "10");
        RetrofitManager.create(ApiService.class).getCouponList(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        BaseResult<List<CouponBean>> result = (BaseResult<List<CouponBean>>) o;
                        handleResult(result);
                    }

                    // The page code is chosen from pageIndex as it stands when the response
                    // arrives.
                    public void handleResult(BaseResult<List<CouponBean>> result) {
                        // 1 for the first page, 3 for a later page
                        mView.onCouponListResult(result.getCode(),result.getMsg(),result.getData(),pageIndex==0?1:3);
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        Throwable t = (Throwable) o;
                        handleError(t);
                    }

                    public void handleError(Throwable throwable) {
                        // 2 for a failed first page, 4 for a failed later page
                        mView.onCouponListResult(404,"网络异常",null,pageIndex==0?2:4);
                        // Rolls back only a later page that is still current. If loadMore moved 0
                        // to 1 and that request failed, pageIndex returns to 0, so the next
                        // loadMore asks for page 1 again. A refresh in between leaves pageIndex at
                        // 0, the check fails, and pageIndex is not pushed to -1.
                        if (requestedPage > 0 && pageIndex == requestedPage) {
                            pageIndex--;
                        }
                    }
                });
    }

}
