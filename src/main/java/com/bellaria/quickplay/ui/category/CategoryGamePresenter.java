/*
 * Fetches a category's game list ten items per page and hands each page to the view. The fields
 * page, refreshing, sortOrder and typeId are shared state: setters, refresh and loadNextPage
 * change them, and loadGames reads them when it builds the request. When the reply arrives,
 * refreshing picks the mode passed to showGames; on failure it decides whether page is stepped
 * back. The view must be attached before any load, since every call reaches mView.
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
import com.bellaria.quickplay.net.bean.CategoryGameBean;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class CategoryGamePresenter extends BasePresenter<CategoryGameContract.View2> implements CategoryGameContract.Presenter {

    /**
     * Sent as "p"; starts at 1 and is set back to 1 by every refresh.
     */
    private int page = 1;
    /**
     * True after refresh and false after loadNextPage, and read only when the reply or error
     * arrives, so it reflects the last of those two calls.
     */
    private boolean refreshing;
    private String sortOrder = "default";
    /**
     * Empty until setTypeId is called; sent as "type_id".
     */
    private String typeId = "";


    @SuppressLint({"CheckResult", "MissingPermission"})
    public void loadGames() {
        // Parameters start from the shared defaults and are filled from the current fields, so a
        // setter only takes effect on the next request it is followed by.
        Map map = NetDefaultParam.getDefaultParam();
        map.put("type_id", typeId);
        map.put("account", "");
        map.put("version", "1");
        map.put("sort", sortOrder);
        map.put("p", page + "");
        map.put("r", "10");
        map.put("pkey", DeviceUtils.getUniqueId(MyApp.getInstance()));
        RetrofitManager.create(ApiService.class)
                .getGameList(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<CategoryGameBean>>() {
                    @Override
                    public void accept(BaseResult<CategoryGameBean> categoryRecommendBeans) throws Exception {
                        handleResult(categoryRecommendBeans);

                    }

                    public void handleResult(BaseResult<CategoryGameBean> categoryRecommendBeans){
                        // A non-200 code shows nothing, but the loading indicator is still hidden
                        // below.
                        if (categoryRecommendBeans.getCode() == 200) {
                            // 1 for a refresh, 3 for loading the next page
                            int mode = refreshing ? 1 : 3;
                            CategoryGameBean recommendBeans = categoryRecommendBeans.getData();
                            mView.showGames(recommendBeans, mode);
                        }
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                         handleError(throwable);
                    }

                    public void handleError(Throwable throwable){
                        // A refresh failure leaves page at 1, and the page > 1 check keeps the
                        // number from ever dropping below 1.
                        if (!refreshing && page > 1) {
                            page--;
                        }
                        mView.showFailed(throwable.getMessage());
                        mView.hideLoading();
                    }
                });
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
    public String getSortOrder(){
        return sortOrder;
    }

    /**
     * Shows the loading indicator before the request; both callbacks call hideLoading to end it.
     */
    public void refresh() {
        page = 1;
        refreshing = true;
        mView.showLoading();
        loadGames();
    }



    public void loadNextPage() {
        // Advanced before the request. For example, from page 3 the next call asks for page 4, and
        // a failure rolls it back so a retry asks for the same page.
        page++;
        refreshing = false;
        loadGames();
    }
}
