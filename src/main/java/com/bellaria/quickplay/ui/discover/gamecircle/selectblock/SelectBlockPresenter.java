/*
 * Loads the block catalog and block search results page by page, and reports each response to the
 * view. Catalog paging uses pageIndex and refreshing; search paging uses keyword and searchPage.
 * For that reason search must be called before loadMoreSearch. Each response reaches the view as a
 * code, a message, data and a load mode: 1 or 3 for a first or later page that succeeded, 2 or 4
 * for one that failed.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.selectblock;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.InvitationCatalogBean;
import com.bellaria.quickplay.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * @Description: 选择版块 presenter
 */

public class SelectBlockPresenter extends BasePresenter<SelectBlockContract.SelectBlockView> implements SelectBlockContract.SelectBlockPresenterContract {

    /**
     * The catalog page last requested, starting at 1.
     */
    private int pageIndex;
    /**
     * True while the request in flight is a first page, which selects load modes 1 and 2 instead
     * of 3 and 4.
     */
    private boolean refreshing;
    /**
     * Set by search and reused by loadMoreSearch, so load-more keeps the original query even if
     * the box has changed.
     */
    private String keyword;
    private int searchPage;

    /**
     * Resets paging to the first page; the view passes load mode 1 or 2 on completion.
     */
    public void loadFirstPage() {
        pageIndex = 1;
        refreshing = true;
        fetchCatalog();
    }

    /**
     * Moves ahead one page. For example, pageIndex 1 becomes 2, and if that request fails,
     * handleError brings it back to 1 so the next attempt asks for page 2 again.
     */
    public void loadNextPage() {
        pageIndex++;
        refreshing = false;
        fetchCatalog();
    }

    /**
     * Sends the page number under "p" and a fixed "20" under "r". It uses the current pageIndex
     * and refreshing, so call it through loadFirstPage or loadNextPage. Unlike search, it does not
     * show the loading indicator but still hides it.
     */
    @SuppressLint("CheckResult")
    public void fetchCatalog() {
        Map<String, String> p = NetDefaultParam.getDefaultParam();
        p.put("p", pageIndex + "");
        p.put("r", "20");
        RetrofitManager.create(ApiService.class)
                .getInvitationCatalog(p)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        handleResult(result);
                    }

                    // The raw result is passed in as a list of blocks without checking. The code
                    // is forwarded unchanged, so a non-200 reply reaches the view with its server
                    // message.
                    public void handleResult(BaseResult<List<InvitationCatalogBean>> tBaseResult) {
                        mView.hideLoading();
                        mView.onCatalogLoaded(tBaseResult.getCode(), tBaseResult.getMsg(),
                                tBaseResult.getData(), refreshing ? 1 : 3);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        mView.hideLoading();
                        // Only a failed later page is rolled back; a failed first page keeps
                        // pageIndex at 1.
                        if (!refreshing) {
                            pageIndex--;
                        }
                        // Reports code 88 with no data; because it is not 200, the view only logs
                        // the message.
                        mView.onCatalogLoaded(88, "获取错误", null,
                                refreshing ? 2 : 4);
                    }
                });
    }

    /**
     * Starts a new search at page 1 and remembers the keyword for loadMoreSearch. Results always
     * come back with load mode 1, or 2 on failure.
     */
    @SuppressLint("CheckResult")
    public void search(String keyWord) {

        this.keyword = keyWord;
        searchPage = 1;

        // Only a new search shows the loading indicator; both paths of the request hide it again.
        mView.showLoading();
        Map<String, String> p = NetDefaultParam.getDefaultParam();
        p.put("name", keyWord);
        p.put("p", searchPage + "");
        p.put("r", "20");
        RetrofitManager.create(ApiService.class)
                .searchInvitationCatalog(p)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        handleResult(result);
                    }

                    public void handleResult(BaseResult<List<InvitationCatalogBean>> tBaseResult) {
                        mView.hideLoading();
                        mView.onSearchLoaded(tBaseResult.getCode(), tBaseResult.getMsg(),
                                tBaseResult.getData(), 1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        mView.hideLoading();
                        mView.onSearchLoaded(88, "搜索失败，请重试", null, 2);
                    }
                });
    }

    /**
     * Asks for the next page of the current keyword. Success reports load mode 3 and failure load
     * mode 4.
     */
    @SuppressLint("CheckResult")
    public void loadMoreSearch() {
        // searchPage is advanced before the request, and neither outcome changes it afterwards.
        searchPage++;
        Map<String, String> p = NetDefaultParam.getDefaultParam();
        p.put("name", keyword);
        p.put("p", searchPage + "");
        p.put("r", "20");
        RetrofitManager.create(ApiService.class)
                .searchInvitationCatalog(p)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        handleResult(result);
                    }

                    public void handleResult(BaseResult<List<InvitationCatalogBean>> tBaseResult) {
                        mView.hideLoading();
                        mView.onSearchLoaded(tBaseResult.getCode(), tBaseResult.getMsg(),
                                tBaseResult.getData(), 3);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }

                    // Reports code 88 with no data and load mode 4, which the view logs without
                    // touching the rows.
                    public void handleError(Throwable throwable) {
                        mView.hideLoading();
                        mView.onSearchLoaded(88, "请求失败，请重试", null, 4);
                    }
                });
    }
}
