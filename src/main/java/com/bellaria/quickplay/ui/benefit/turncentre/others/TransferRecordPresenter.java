/*
 * Loads one of two paged lists for the view, either transfer records or "speck" entries, as chosen
 * once in the constructor. refresh() and loadMore() set the shared page number and loadingMore
 * flag, then call the matching request. Each request sends that page with AppConfig.PAGE_SIZE
 * rows. Its callback reports success or failure to the view with a mode code taken from
 * loadingMore. A failed load-more steps the page back, so the next attempt asks for the same page
 * again.
 */
package com.bellaria.quickplay.ui.benefit.turncentre.others;

import com.bellaria.quickplay.AppConfig;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.GameObserver;
import com.bellaria.quickplay.net.bean.TransferRecordBean;
import com.bellaria.quickplay.net.bean.TransferSpeckBean;
import com.bellaria.quickplay.ui.benefit.turncentre.TurnCentreContract;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.List;
import java.util.Map;

public class TransferRecordPresenter extends BasePresenter<TurnCentreContract.TurnCentreRecordView> implements TurnCentreContract.TurnCentreHelpPresenter {
    //true: 请求记录列表, false: 请求speck列表
    private boolean recordMode = true;
    /**
     * Set by refresh() and loadMore() and read inside the callbacks when the response arrives, so
     * it reflects whichever of the two was called last.
     */
    private boolean loadingMore = false;
    /**
     * Page sent as "p"; it starts at 1 and goes back to 1 on every refresh.
     */
    private int page = 1;

    /**
     * The mode is fixed here; refresh() and loadMore() route only to the record request when it is
     * true and only to the speck request when it is false.
     */
    public TransferRecordPresenter(boolean recordMode) {
        super();
        this.recordMode = recordMode;
    }

    /**
     * Resets paging before the request so that a refresh always starts from page 1 and its results
     * are reported with the refresh codes, 1 on success and 2 on failure.
     */
    public void refresh() {
        page = 1;
        loadingMore = false;
        if (recordMode) {
            requestRecordList();
        } else {
            requestSpeckList();
        }
    }

    /**
     * The page is advanced before the request is made; if it fails, the callback undoes this
     * increment.
     */
    public void loadMore() {
        page += 1;
        loadingMore = true;
        if (recordMode) {
            requestRecordList();
        } else {
            requestSpeckList();
        }
    }

    //转游记录
    public void requestRecordList() {
        // Sends the current page, the fixed page size and type "1"; requestSpeckList sends the
        // same parameters but with type "2".
        Map<String, String> prm = NetDefaultParam.getDefaultParam();
        prm.put("token", UserPrefs.getUserToken());
        prm.put("p", String.valueOf(page));
        prm.put("r", String.valueOf(AppConfig.PAGE_SIZE));
        prm.put("type", "1");
        String androidId = DeviceUtils.getUniqueId(MyApp.getInstance());
        prm.put("pekey",androidId);

        RetrofitManager.create(ApiService.class)
                .transferRecordList(prm)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameObserver() {

                    @Override
                    public void onSuccess(Object data) {
                        // Unchecked cast: the payload is taken to be a list of TransferRecordBean
                        // without checking its elements.
                        List<TransferRecordBean> list = (List<TransferRecordBean>) data;
                        showRecords(list);
                    }

                    // Reports mode 3 for a load-more and mode 1 for a refresh, so the view can
                    // append the list or replace its contents.
                    private void showRecords(List<TransferRecordBean> list) {
                        //加载更多或下拉刷新
                        mView.onRecordsLoaded(loadingMore ? 3 : 1, list);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        // Rolls back the increment made in loadMore(). For example, with page at
                        // 2, loadMore() asks for 3; if that fails, page returns to 2 and the next
                        // loadMore() asks for 3 again.
                        if (loadingMore) {
                            page -= 1;
                        }
                        // Error mode is 4 for a failed load-more and 2 for a failed refresh.
                        mView.onLoadError(loadingMore ? 4 : 2);
                    }
                });
    }

    /**
     * Same flow as requestRecordList, but it calls transferSpeckList and reports through the speck
     * callbacks.
     */
    public void requestSpeckList() {
        Map<String, String> prm = NetDefaultParam.getDefaultParam();
        prm.put("token", UserPrefs.getUserToken());
        prm.put("p", String.valueOf(page));
        prm.put("r", String.valueOf(AppConfig.PAGE_SIZE));
        prm.put("type", "2");
        String androidId = DeviceUtils.getUniqueId(MyApp.getInstance());
        prm.put("pekey",androidId);

        RetrofitManager.create(ApiService.class)
                .transferSpeckList(prm)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameObserver() {

                    @Override
                    public void onSuccess(Object data) {
                        List<TransferSpeckBean> list = (List<TransferSpeckBean>) data;
                        showSpecks(list);
                    }

                    private void showSpecks(List<TransferSpeckBean> list) {
                        //加载更多或下拉刷新
                        mView.onSpecksLoaded(loadingMore ? 3 : 1, list);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        // Same page rollback as in the record request, so a failed load-more of
                        // specks is retried at the same page.
                        if (loadingMore) {
                            page -= 1;
                        }
                        mView.onSpeckLoadError(loadingMore ? 4 : 2);
                    }
                });
    }


}
