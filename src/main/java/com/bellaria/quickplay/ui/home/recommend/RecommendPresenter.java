/*
 * Fetches pages of games for the recommend screen from one of two endpoints and reports each page
 * to the view with a load-state code. refresh stores the list type and type id and restarts at
 * page 1, while loadMore advances the page and reuses the stored type, so refresh must be called
 * first. Type 0 selects the recommended list filtered by type id, and any other value selects the
 * hot list, which sends no type id. Both requests share the same handling: 1 or 2 for a refreshed
 * page and 3 or 4 for an appended page, on success and failure.
 */
package com.bellaria.quickplay.ui.home.recommend;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.RecommendGameBean;
import com.bellaria.quickplay.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class RecommendPresenter extends BasePresenter<RecommendContract.View2> implements RecommendContract.Presenter {

    /**
     * Current page number, sent as the "p" parameter: 1 after refresh, then 2, 3 and so on after
     * each loadMore.
     */
    private int isRefresh;
    /**
     * True after refresh and false after loadMore; read only when a response arrives, so it
     * reflects the latest of those calls.
     */
    private boolean isRefresh2;
    private int type;
    private String typeId;

    public void refresh(int type,String typeId) {
        this.isRefresh = 1;
        isRefresh2 = true;
        this.type = type;
        this.typeId = typeId;
        if (type==0){
            requestRecommendList();
        }else {
            requestHotGameList();
        }
    }

    public void loadMore() {
        // After refresh and two loadMore calls the next request carries p=3.
        this.isRefresh++;
        isRefresh2 = false;
        if (type==0){
            requestRecommendList();
        }else {
            requestHotGameList();
        }
    }

    /**
     * Relies on isRefresh and typeId being set by refresh; called before any refresh it would send
     * page 0.
     */
    @SuppressLint("CheckResult")
    public void requestRecommendList() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("p", isRefresh + "");
        // Only this endpoint receives the type id.
        params.put("type_id", typeId);

        RetrofitManager.create(ApiService.class)
                .getRecommendList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<RecommendGameBean>>>() {
                    @Override
                    public void accept(BaseResult<List<RecommendGameBean>> result) throws Exception {
                        handleSuccess(result);
                    }

                    private void handleSuccess(BaseResult<List<RecommendGameBean>> result) {
                        mView.hideLoading();
                        // 1 marks a refreshed page and 3 an appended one; the view passes this
                        // code to setLoadDataResult.
                        int loadState = isRefresh2 ? 1 : 3;
                        mView.showGameList(result.getData(), loadState);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        mView.hideLoading();
                        // On error the view still receives a call, with null data and code 2 for a
                        // refresh or 4 for a load-more.
                        int loadState = isRefresh2 ? 2 : 4;
                        mView.showGameList(null, loadState);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void requestHotGameList() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        // Uses the same page counter as the recommended list, but sends no type id.
        params.put("p", isRefresh + "");

        RetrofitManager.create(ApiService.class)
                .getHotGameList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<RecommendGameBean>>>() {
                    @Override
                    public void accept(BaseResult<List<RecommendGameBean>> result) throws Exception {
                        handleSuccess(result);
                    }

                    private void handleSuccess(BaseResult<List<RecommendGameBean>> result) {
                        mView.hideLoading();
                        int loadState = isRefresh2 ? 1 : 3;
                        mView.showGameList(result.getData(), loadState);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        mView.hideLoading();
                        // Same failure codes as the recommended list: 2 after a refresh, 4 after a
                        // load-more, always with null data.
                        int loadState = isRefresh2 ? 2 : 4;
                        mView.showGameList(null, loadState);
                    }
                });
    }
}
