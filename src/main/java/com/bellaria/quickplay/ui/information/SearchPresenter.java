/*
 * Runs a news search for a category, keyword and page, and passes the result to the view. Only
 * page 1 shows the loading indicator; every response or error hides it. A non-200 code or a
 * network error is only logged, so showSearchResult runs only on success.
 */
package com.bellaria.quickplay.ui.information;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.InformationSearchList;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.util.LogHelper;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchContract.SearchViewContract> implements SearchContract.SearchPresenterContract {

    @SuppressLint("CheckResult")
    public void searchInformation2(int type, String keyword, int page) {
        // For example, a new search (page 1) shows the indicator, while page 2 from load-more does
        // not.
        if (page == 1) {
            mView.showLoading();
        }
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("category", "" + type);
        params.put("keyword", keyword);
        // No page-size key is sent here, unlike the news list.
        params.put("p", "" + page);

        RetrofitManager.create(ApiService.class)
                .searchInformation(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<InformationSearchList>>() {
                               @Override
                               public void accept(BaseResult<InformationSearchList> result) {
                                   mView.hideLoading();
                                   if (result.getCode() == 200) {
                                       // The view gets no page number with the result and tells
                                       // page 1 from later pages by its own counter.
                                       mView.showSearchResult(result.getData());
                                   } else {
                                       LogHelper.logMessage(result.getMsg());
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                mView.hideLoading();
                                LogHelper.logMessage("获取数据异常");
                            }
                        });
    }
}
