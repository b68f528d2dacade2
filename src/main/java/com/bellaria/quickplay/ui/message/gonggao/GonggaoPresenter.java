/*
 * Loads the notice list page by page and sends read marks, reporting back to
 * GonggaoContract.View2. refresh and loadMore set pageNumber and isRefresh, then call fetchList,
 * which posts the token and the page as p. fetchList passes the outcome to showList with a
 * nextType: 1 or 3 for a refresh or load-more response, 2 or 4 for a refresh or load-more error.
 * markAsRead posts read_id and answers with onItemRead on both success and error.
 */
package com.bellaria.quickplay.ui.message.gonggao;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.GonggaoBean;
import com.bellaria.quickplay.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class GonggaoPresenter extends BasePresenter<GonggaoContract.View2> implements GonggaoContract.Presenter {

    /**
     * The page last requested: set to 1 by refresh, and stepped back when a load-more gets a
     * non-200 reply or an error.
     */
    private int pageNumber;
    /**
     * The callbacks read this when the reply arrives, not when the request was sent, so they see
     * the setting from the latest refresh or loadMore call.
     */
    private boolean isRefresh;

    public void refresh() {
        pageNumber = 1;
        isRefresh = true;
        fetchList();
    }

    public void loadMore() {
        // Incremented before the request; a failed request steps it back, so the next loadMore
        // asks for the same page again.
        pageNumber ++;
        isRefresh = false;
        fetchList();
    }

    @SuppressLint("CheckResult")
    public void markAsRead(String rid, int itemPosition) {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserPrefs.getUserToken());
        map.put("read_id", rid);
        RetrofitManager.create(ApiService.class)
                .setNewsRead(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        result.getCode();
                        // Called whatever the response code, so the view opens the detail even
                        // when the server rejects the read mark.
                        mView.onItemRead(itemPosition);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        // Errors are printed and still reported, so a network failure also clears
                        // the tap's pendingReads entry and opens the detail.
                        mView.onItemRead(itemPosition);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void fetchList() {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserPrefs.getUserToken());
        map.put("p", "" + pageNumber);

        RetrofitManager.create(ApiService.class)
                .getGonggaoList(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<GonggaoBean>>>() {
                    @Override
                    public void accept(BaseResult<List<GonggaoBean>> result) {
                        mView.hideLoading();
                        // Example: after a refresh, loadMore asks for page 2; a non-200 reply here
                        // sets it back to 1. A failed refresh leaves the page at 1.
                        if (result.getCode() != 200 && !isRefresh) {
                            pageNumber --;
                        }
                        mView.showList(result.getCode(), result.getMsg(), result.getData(), isRefresh ? 1 : 3);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        if (!isRefresh) {
                            pageNumber --;
                        }
                        mView.showList(404, "获取数据失败", null, isRefresh ? 2 : 4);
                    }
                });
    }
}
