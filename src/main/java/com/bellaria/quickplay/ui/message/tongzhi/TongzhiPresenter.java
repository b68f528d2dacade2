/*
 * Loads pages of notifications and sends read-marking requests, then reports the results to the
 * View2 screen. refresh and loadMore set the shared page and isRefresh fields before calling
 * fetchList. The list callbacks read those same fields to choose the load type they pass back.
 * Each request carries the user token from UserPrefs, and bindToLife ties its subscription to the
 * view's lifecycle.
 */
package com.bellaria.quickplay.ui.message.tongzhi;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.TongzhiBean;
import com.bellaria.quickplay.net.ApiService;

import java.util.List;
import java.util.Map;

public class TongzhiPresenter extends BasePresenter<TongzhiContract.View2> implements TongzhiContract.Presenter {

    /**
     * Sent as p. refresh sets it to 1 and loadMore increments it.
     */
    private int page;

    /**
     * Read by the list callbacks when the response arrives, so it reflects the latest refresh or
     * loadMore call.
     */
    private boolean isRefresh;
    public void refresh(){
        page = 1;
        isRefresh = true;
        fetchList();
    }

    public void loadMore(){
        page = page + 1;
        isRefresh = false;
        fetchList();
    }

    @SuppressLint("CheckResult")
    public void markAllRead() {
        // Both result handlers hide the loading indicator.
        mView.showLoading();
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .setAllRead(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(o -> onAllReadSuccess((BaseResult) o), e -> onAllReadError((Throwable) e));
    }

    private void onAllReadSuccess(BaseResult baseResult) {
        mView.hideLoading();
        this.mView.onReadResult(baseResult.getCode(),baseResult.getMsg());
    }

    private void onAllReadError(Throwable throwable) {
        mView.hideLoading();
        // An error becomes code 404 with a fixed message. onReadResult treats that as failure and
        // does not reload.
        this.mView.onReadResult(404,"设置失败");
    }

    @SuppressLint("CheckResult")
    public void markRead(String readId,int position,String type) {
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("token", UserPrefs.getUserToken());
        defaultParam.put("type", type);
        defaultParam.put("read_id", readId);
        RetrofitManager.create(ApiService.class)
                .setNewsRead(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(o -> onMarkReadSuccess((BaseResult) o, position),
                        e -> onMarkReadError((Throwable) e, position));
    }

    private void onMarkReadSuccess(BaseResult baseResult, int position) {
        baseResult.getCode();
        this.mView.onItemJump(position);
    }

    private void onMarkReadError(Throwable throwable, int position) {
        throwable.printStackTrace();
        this.mView.onItemJump(position);
    }


    @SuppressLint("CheckResult")
    private void fetchList() {
        Map defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("token", UserPrefs.getUserToken());
        defaultParam.put("p", page+"");
        RetrofitManager.create(ApiService.class)
                .getTongzhiList(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(o -> onListSuccess((BaseResult<List<TongzhiBean>>) o), e -> onListError((Throwable) e));
    }

    private void onListSuccess(BaseResult<List<TongzhiBean>> baseResult) {
        mView.hideLoading();
        // Load type 1 is for a refresh and 3 for a later page; 2 and 4 are the matching failure
        // types below.
        this.mView.onListLoaded(baseResult.getCode(),baseResult.getMsg(),baseResult.getData(),isRefresh ? 1 : 3);
    }

    private void onListError(Throwable throwable) {
        mView.hideLoading();
        // Undoes loadMore's increment so the next loadMore asks for the same page again. For
        // example, page 3 fails, page goes back to 2, and the retry sends p=3.
        if (!isRefresh && page > 1) {
            page = page - 1;
        }
        // Code 404 with null data makes the screen take its failure branch.
        this.mView.onListLoaded(404,"获取通知列表失败",null,isRefresh ? 2 : 4);
    }
}
