/*
 * Loads pages of recycle-bin records for one record type and hands them to the view. refresh
 * restarts at page 1, and loadNextPage advances one page. Both call loadRecords, which sends the
 * token, page, page size, type and device id. pageIndex and loadingMore are shared with the
 * response callbacks, which read them when the response arrives. Success reports the records, and
 * failure rolls back a failed next page and reports an error status.
 */
package com.bellaria.quickplay.ui.benefit.recyclebin;

import com.bellaria.quickplay.AppConfig;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.GameObserver;
import com.bellaria.quickplay.net.bean.TransferRecycleBinList;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.List;
import java.util.Map;

/**
 * 我的回收站列表的请求
 */

public class RecycleBinPresenter extends BasePresenter<RecycleBinContract.ViewContract>
                implements RecycleBinContract.PresenterContract {

    /**
     * Fixed by the constructor and sent as "type" on every request.
     */
    private int recordType = 1;
    private int pageIndex = 1;
    private boolean loadingMore = false;

    public RecycleBinPresenter(int recordType){
        this.recordType = recordType;
    }

    public void refresh(){
        pageIndex = 1;
        loadingMore = false;
        loadRecords(recordType);
    }

    public void loadNextPage() {
        // The page is advanced before the request is sent; onFailure undoes this if the request
        // fails.
        pageIndex++;
        loadingMore = true;
        loadRecords(recordType);
    }

    public void loadRecords(int type) {
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("token", UserPrefs.getUserToken());
        defaultParam.put("p", String.valueOf(pageIndex));
        // Snapshot of the page this request asks for, so that onFailure can tell whether pageIndex
        // has moved on since the request was sent.
        final int requestedPage = pageIndex;
        defaultParam.put("r", String.valueOf(AppConfig.PAGE_SIZE));
        defaultParam.put("type", String.valueOf(recordType));
        defaultParam.put("pekey", DeviceUtils.getUniqueId(MyApp.getInstance()));

        // mView must be attached when this runs, because bindToLife is called on it right away.
        RetrofitManager.create(ApiService.class).transferRecoveryList(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameObserver<List<TransferRecycleBinList>>() {
                    @Override
                    public void onSuccess(List<TransferRecycleBinList> data) {
                        dispatchRecords(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Example: if page 3 fails and pageIndex is still 3, it drops to 2, so the
                        // next loadNextPage asks for page 3 again. If refresh has reset pageIndex
                        // to 1 in the meantime, nothing changes, and page 1 is never rolled back.
                        if (requestedPage > 1 && pageIndex == requestedPage) {
                            pageIndex = requestedPage - 1;
                        }
                        // loadingMore is read when the response arrives, so the status reflects
                        // the mode set most recently.
                        mView.showStatus(loadingMore ? 4 : 2);
                    }

                    private void dispatchRecords(List<TransferRecycleBinList> data) {
                        mView.showRecords(loadingMore ? 3 : 1, data);
                    }
                });
    }
}
