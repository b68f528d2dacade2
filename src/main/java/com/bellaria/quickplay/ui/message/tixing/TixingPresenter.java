/*
 * Loads the reminder list page by page, marks single reminders read and marks all of them read,
 * reporting to TixingContract.View2. refresh and loadMore set pageNumber and isRefresh, then call
 * fetchList, which posts the token and the page as p. fetchList forwards the result to showList
 * with nextType 1 or 3 for a refresh or load-more response, and 2 or 4 for an error. markAsRead
 * ends in onItemRead on success and on error. markAllRead shows the loading state and ends in
 * showResult.
 */
package com.bellaria.quickplay.ui.message.tixing;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.TixingBean;
import com.bellaria.quickplay.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class TixingPresenter extends BasePresenter<TixingContract.View2> implements TixingContract.Presenter {

    /**
     * The page last requested: loadMore raises it before the request, and a failed load-more
     * lowers it again, so the same page is asked for on the next loadMore.
     */
    private int pageNumber;
    /**
     * The callbacks read this when the reply arrives, so overlapping refresh and load-more
     * requests both see the most recent setting.
     */
    private boolean isRefresh;

    public void refresh() {
        pageNumber = 1;
        isRefresh = true;
        fetchList();
    }

    public void loadMore() {
        pageNumber ++;
        isRefresh = false;
        fetchList();
    }

    @SuppressLint("CheckResult")
    public void markAsRead(String rid, int itemPosition, String type) {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserPrefs.getUserToken());
        // Unlike the notice read mark, this request also carries the reminder's type along with
        // read_id.
        map.put("type", type);
        map.put("read_id", rid);
        RetrofitManager.create(ApiService.class)
                .setNewsRead(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        result.getCode();
                        // Called whatever the response code, so the game detail opens even if the
                        // server did not record the read.
                        mView.onItemRead(itemPosition);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        mView.onItemRead(itemPosition);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void markAllRead() {
        // Both outcomes call hideLoading before showResult, so the loading state shown here is
        // cleared on success and on error.
        mView.showLoading();
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .setAllReadTixing(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        mView.hideLoading();
                        mView.showResult(result.getCode(), result.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        // The 404 code makes showResult skip the refresh and the event; it only
                        // logs the message.
                        mView.showResult(404, "设置失败");
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void fetchList() {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserPrefs.getUserToken());
        map.put("p", "" + pageNumber);

        RetrofitManager.create(ApiService.class)
                .getTixingList(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<TixingBean>>>() {
                    @Override
                    public void accept(BaseResult<List<TixingBean>> result) {
                        mView.hideLoading();
                        // Example: loadMore after page 1 asks for page 2; a non-200 reply sets
                        // pageNumber back to 1. A refresh failure leaves it at 1.
                        if (result.getCode() != 200 && !isRefresh) {
                            pageNumber--;
                        }
                        mView.showList(result.getCode(), result.getMsg(), result.getData(), isRefresh ? 1 : 3);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        if (!isRefresh) {
                            pageNumber--;
                        }
                        mView.showList(404, "获取提醒列表失败", null, isRefresh ? 2 : 4);
                    }
                });
    }
}
