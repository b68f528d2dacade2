/*
 * Loads recommended games ten per page and passes each page to the view. refresh resets to page 1
 * and shows loading, and loadNextPage advances the page; both set refreshing and then call
 * loadRecommend, which reads page when it builds the request. When the reply arrives, refreshing
 * picks the mode for showRecommend, and on failure it decides whether the page is stepped back.
 * Both callbacks hide the loading indicator.
 */
package com.bellaria.quickplay.ui.category;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.CategoryRecommendBean;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class CategoryRecommendPresenter extends BasePresenter<CategoryRecommendContract.View2> implements CategoryRecommendContract.Presenter{

    private String version = "1";
    private int page = 1;
    /**
     * Read later by the callbacks, so it reflects whichever of refresh or loadNextPage ran last
     * before the reply.
     */
    private boolean refreshing;

    @SuppressLint({"CheckResult", "MissingPermission"})
    public void loadRecommend() {
        Map map = NetDefaultParam.getDefaultParam();
        // Unlike the game list, no type or sort is sent, only the page window and the device key
        // from DeviceUtils.
        map.put("version", "1");
        map.put("p", page + "");
        map.put("r", "10");
        map.put("pkey", DeviceUtils.getUniqueId(MyApp.getInstance()));
        RetrofitManager.create(ApiService.class)
                .getCategoryRecommend(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<CategoryRecommendBean>>>() {
                    @Override
                    public void accept(BaseResult<List<CategoryRecommendBean>> listBaseResult) throws Exception {

                        handleResult(listBaseResult);

                    }

                        public void handleResult(BaseResult<List<CategoryRecommendBean>> listBaseResult){
                            // A non-200 code leaves the list unchanged, yet the loading indicator
                            // is still hidden.
                            if(listBaseResult.getCode() == 200){
                                // 1 for a refresh, 3 for loading the next page
                                int mode = refreshing ? 1 : 3;

                                List<CategoryRecommendBean> recommendBeans = listBaseResult.getData();
                                mView.showRecommend(recommendBeans,mode);
                            }
                            mView.hideLoading();
                        }
                        },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                           handleError(throwable);
                    }

                    public void handleError(Throwable throwable){
                        // A refresh failure leaves page at 1. A next-page failure steps it back:
                        // from page 4, a failed load returns it to 3, and the next call asks for 4
                        // again.
                        if (!refreshing) {
                            page--;
                        }
                        mView.hideLoading();
                        mView.showFailed(throwable.getMessage());
                    }
                });
    }

    public void loadNextPage() {
        // Incremented before the request, so after a refresh at page 1 the next call asks for page
        // 2. A failed request steps it back.
        page++;
        refreshing = false;
        loadRecommend();
    }

    /**
     * Showing the loading indicator here pairs with hideLoading in both callbacks.
     */
    public void refresh() {
        page = 1;
        refreshing = true;
        mView.showLoading();
        loadRecommend();
    }
}
