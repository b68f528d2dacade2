/*
 * Loads the user's draw records one page at a time and reports each outcome to the view through
 * showRecords. reload starts again from page 1 and loadNextPage asks for the following page. Both
 * store page and isRefresh, which the callbacks read when the response arrives to choose the load
 * type and whether to roll back.
 */
package com.bellaria.quickplay.ui.me.luckdrawrecord;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.DrawRecordBean;
import com.bellaria.quickplay.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class DrawRecordPresenter extends BasePresenter<DrawRecordContract.DrawRecordViewContract>
        implements DrawRecordContract.DrawRecordPresenterContract {

    /**
     * One-based page sent as "p". It is set by reload and loadNextPage and stepped back by the
     * error callback.
     */
    private int page;
    /**
     * Chooses load type 1 or 2 after reload, and 3 or 4 after loadNextPage.
     */
    private boolean isRefresh;

    public void reload() {
        page = 1;
        isRefresh = true;
        loadRecords();
    }

    public void loadNextPage() {
        page++;
        isRefresh = false;
        loadRecords();
    }

    @SuppressLint("CheckResult")
    private void loadRecords() {
        Map<String, String> paramMap = NetDefaultParam.getDefaultParam();
        paramMap.put("token", UserPrefs.getUserToken());
        paramMap.put("p", "" + page);
        RetrofitManager.create(ApiService.class)
                .getDrawRecord(paramMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                               @Override
                               public void accept(Object t) {
                                   handleResult((BaseResult<List<DrawRecordBean>>) t);
                               }

                               public void handleResult(BaseResult<List<DrawRecordBean>> result) {
                                   // Any server reply, whatever its code, leaves page as sent. The
                                   // activity checks the code and keeps the list on non-200.
                                   mView.hideLoading();
                                   // load type: 1 after a refresh, 3 after loading more
                                   mView.showRecords(result.getCode(), result.getMsg(), result.getData(), isRefresh ? 1 : 3);
                               }
                           }
                        , new Consumer() {
                            @Override
                            public void accept(Object t) {
                                handleError((Throwable) t);
                            }

                            public void handleError(Throwable throwable) {
                                mView.hideLoading();
                                // Steps page back so the next loadNextPage retries the page that
                                // failed. For example, page 2 fails, page becomes 1, and the next
                                // request sends "p"="2" again.
                                page--;
                                // load type: 2 for a failed refresh, 4 for failed loading more
                                mView.showRecords(404, "获取抽奖记录失败", null, isRefresh ? 2 : 4);
                            }
                        });
    }

}
