/*
 * Loads the news list ten items per page, tracking the page number and whether the latest call was
 * a refresh. refresh resets to page 1 and shows the loading indicator; loadMore advances the page
 * without it. Both then call loadInformation, which sends category, page and size and reports the
 * answer to the view.
 */
package com.bellaria.quickplay.ui.information;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.InformationBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.util.LogHelper;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class InformationPresenter extends BasePresenter<InformationContract.InformationViewContract> implements InformationContract.InformationPresenterContract {
    /**
     * Page to request, 1-based; refresh sets it back to 1.
     */
    private int page = 1;
    /**
     * Read when a response arrives to choose the load-type code passed to the view.
     */
    private boolean isRefresh = false;

    @SuppressLint("CheckResult")
    public void loadInformation() {
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("category", "1");
        // Sends category 1, page p and r of 10.
        defaultParam.put("p", page + "");
        defaultParam.put("r", "10");
        RetrofitManager.create(ApiService.class)
                .getInformationBean(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<InformationBean>>>() {
                    @Override
                    public void accept(BaseResult<List<InformationBean>> result) {
                        // Runs on every response, including load-more requests that never showed
                        // the indicator.
                        mView.hideLoading();
                        // Only code 200 counts as success; any other code reaches the view as
                        // showFailed with the server message.
                        if (result.getCode() == 200) {
                            // 1 = refresh, 3 = load more
                            int loadT = 1;
                            if (!isRefresh) {
                                loadT = 3;
                            }
                            List<InformationBean> informationList = result.getData();
                            mView.setInformationList(informationList,loadT);
                        } else {
                            mView.showFailed(result.getMsg().toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        // A network error only hides the indicator and logs; the view gets no list
                        // and no showFailed call.
                        LogHelper.logErrorMessage("网络异常");
                    }
                });
    }

    public void refresh() {
        page = 1;
        isRefresh = true;
        mView.showLoading();
        loadInformation();
    }

    public void loadMore() {
        // Incremented before the request, so after a refresh (page 1) the first loadMore asks for
        // p=2.
        page++;
        isRefresh = false;
        loadInformation();
    }


}
