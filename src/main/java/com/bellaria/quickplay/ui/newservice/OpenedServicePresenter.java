/*
 * Loads the opened-server list by page number and reports each page to an
 * OpenedServiceViewContract. refresh sets page 1 and shows loading, and loadMore advances the page
 * before requesting. Both then share the same request and callbacks. On failure, a load-more rolls
 * the page back so the next attempt asks for the same page.
 */
package com.bellaria.quickplay.ui.newservice;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.OpenedServiceBean;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class OpenedServicePresenter extends BasePresenter<OpenedServiceContract.OpenedServiceViewContract> implements OpenedServiceContract.OpenedServicePresenterContract {

    private boolean isRefresh;
    /**
     * One-based page number sent as "p".
     */
    private int page = 1;
    private String status = "1";

    @SuppressLint("CheckResult")
    public void loadOpenedServices() {
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("status", status);
        defaultParam.put("p", page + "");
        defaultParam.put("r", "10");
        RetrofitManager.create(ApiService.class)
                .getOpenedService(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(
                        new io.reactivex.functions.Consumer<BaseResult<List<OpenedServiceBean>>>() {
                            @Override
                            public void accept(BaseResult<List<OpenedServiceBean>> listBaseResult) {
                                handleResult(listBaseResult);
                            }

                            public void handleResult(BaseResult<List<OpenedServiceBean>> result) {
                                if (result.getCode() == 200) {
                                    // The mode comes from isRefresh as it is when the reply
                                    // arrives: 1 for refresh, 3 for loadMore.
                                    int mode = isRefresh ? 1 : 3;
                                    List<OpenedServiceBean> data = result.getData();
                                    mView.showOpenedServices(data, mode);
                                }
                                mView.hideLoading();
                            }
                        }

                        ,
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                onError(throwable);
                            }

                            public void onError(Throwable t) {
                                // Undoes loadMore's increment. For example, if loading page 3
                                // fails, page goes back to 2 and the view gets mode 4, so the next
                                // loadMore asks for page 3 again. A failed refresh keeps page at
                                // 1.
                                if (!isRefresh && page > 1) {
                                    page--;
                                    mView.showOpenedServices(null, 4);
                                }
                                mView.hideLoading();
                            }
                        }
                );
    }

    public void loadMore() {
        // Incremented before the request. The error callback is what rolls it back.
        page++;
        isRefresh = false;
        loadOpenedServices();
    }

    /**
     * Restarts at page 1, and the loading spinner is cleared by either callback.
     */
    public void refresh() {
        page = 1;
        isRefresh = true;
        mView.showLoading();
        loadOpenedServices();
    }

}
