/*
 * Loads the user's browse history page by page for a BrowseContract.BrowseView. refresh resets to
 * page 1 and shows loading, and loadNextPage advances the page. Both go through loadBrowseHistory,
 * which sends the token and page and chooses the mode from the shared isRefresh field. Loading is
 * hidden after every response and on errors.
 */
package com.bellaria.quickplay.ui.me;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BConsumer;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.BrowseBean;
import com.bellaria.quickplay.util.UserPrefs;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class BrowseHistoryPresenter extends BasePresenter<BrowseContract.BrowseView> implements BrowseContract.BrowsePresenterContract {

    /**
     * Sent as p. Only refresh lowers it, back to 1.
     */
    private int page = 1;
    private boolean isRefresh;

    @SuppressLint("CheckResult")
    public void loadBrowseHistory() {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("token", UserPrefs.getUserToken());
        param.put("p", page + "");
        RetrofitManager.create(ApiService.class).getBrowseHistory(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<List<BrowseBean>>>(mView) {
                    @Override
                    public void accept(BaseResult<List<BrowseBean>> listBaseResult) {
                        // The BConsumer base accept runs first on every response, before the code
                        // check.
                        super.accept(listBaseResult);
                        if (listBaseResult.getCode() == 200) {
                            // 1: refresh, 3: load more
                            int mode = isRefresh ? 1 : 3;
                            List<BrowseBean> browseList = listBaseResult.getData();
                            mView.showBrowseHistory(browseList, mode);
                        }
                        // Runs for any code, so the loading shown by refresh is hidden even when
                        // the code is not 200 and no list is shown.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Example: from page 2 this requests p=3 and reports that page with mode 3.
     */
    public void loadNextPage() {
        page++;
        isRefresh = false;
        loadBrowseHistory();
    }

    public void refresh() {
        page = 1;
        isRefresh = true;
        mView.showLoading();
        loadBrowseHistory();
    }
}
