/*
 * Loads the current user's gift list one page at a time and passes each page to the view. refresh
 * and loadNextPage set pageNo and isRefresh, then call loadGifts, which sends the token, page
 * size, page number, device id and type in one request. The observer reads isRefresh when the
 * response arrives to choose the load type given to showGifts. On a failed next-page load it winds
 * pageNo back so the same page is requested again. Type is read fresh on every request, so a
 * setType call takes effect on the next load.
 */
package com.bellaria.quickplay.ui.me.gifts;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.AppConfig;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.BaseObserver;
import com.bellaria.quickplay.net.bean.MyGifBean;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.List;
import java.util.Map;

public class GiftListPresenter extends BasePresenter<GiftContract.GiftView> implements GiftContract.GiftPresenterContract {

    /**
     * One-based page number sent as "p". loadNextPage raises it before the request and the failure
     * paths lower it again, so after a failure it is back on the last page that loaded.
     */
    private int pageNo = 1;
    private int pageType = 1;
    /**
     * True for a request started by refresh and false for one started by loadNextPage. It is read
     * only when the response arrives, so it reflects the last call made.
     */
    private boolean isRefresh;

    public void setType(int pageType) {
        this.pageType = pageType;
    }

    public void loadNextPage() {
        pageNo++;
        isRefresh = false;
        loadGifts();
    }

    public void refresh() {
        pageNo = 1;
        isRefresh = true;
        loadGifts();
    }

    @SuppressLint("CheckResult")
    public void loadGifts() {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("token", UserPrefs.getUserToken());
        // With "p" this selects a block of PAGE_SIZE items; for example, p=3 asks for the third
        // block.
        param.put("r", String.valueOf(AppConfig.PAGE_SIZE));
        param.put("p", String.valueOf(pageNo));
        param.put("pekey", DeviceUtils.getUniqueId(MyApp.getInstance()));
        param.put("type", String.valueOf(pageType));
        ApiService loginService = RetrofitManager.create(ApiService.class);
        loginService.getMyGiftList(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()) //防止RxJava引起的内存泄漏
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleGiftList((BaseResult<List<MyGifBean>>) o);
                    }

                    public void handleGiftList(BaseResult<List<MyGifBean>> result) {
                        // Only code 200 reaches the view. Any other code on a next-page load
                        // undoes the increment, so a retry asks for the same page, for example 3
                        // going back to 2.
                        if (result.getCode() == 200) {
                            int adapterLoadType;
                            if (isRefresh) {
                                adapterLoadType = 1;
                            } else {
                                adapterLoadType = 3;
                            }
                            mView.showGifts(result.getData(),adapterLoadType);
                        } else if (!isRefresh) {
                            pageNo--;
                        }
                    }

                    @Override
                    public void onFailure(int reason, String msg) {
                        super.onFailure(reason, msg);
                        // A transport failure is handled like a non-200 result: a refresh leaves
                        // pageNo at 1, and a next-page load drops it back by one.
                        if (!isRefresh) {
                            pageNo--;
                        }
                    }
                });
    }

}
