/*
 * Fetches the user's invite history and share details and hands them to an InviteView. Both
 * requests add the UserPrefs token to the default parameter map, run through the shared schedulers
 * and are tied to the view's lifecycle. refreshInviteHistory resets paging, shows the loading
 * indicator and then calls loadInviteHistory. When its response arrives, loadInviteHistory reads
 * the page and isRefresh fields to pick the display mode. loadShareInfo reports both outcomes to
 * the view, and a transport failure becomes code 404 with null data.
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
import com.bellaria.quickplay.net.bean.MyInviteHistoryBean;
import com.bellaria.quickplay.net.bean.ShareBean;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.Map;

import io.reactivex.functions.Consumer;

public class InvitePresenter extends BasePresenter<InviteContract.InviteView> implements InviteContract.InvitePresenterContract {

    /**
     * Sent as the "page" parameter; starts at 1, and refreshInviteHistory sets it back to 1.
     */
    private int page = 1;
    /**
     * Set by refreshInviteHistory and read in the success callback to choose mode 1 over mode 3.
     */
    private boolean isRefresh;

    @SuppressLint("CheckResult")
    public void loadInviteHistory() {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("page", String.valueOf(page));
        map.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .getMyInviteHistory(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<MyInviteHistoryBean>>(mView) {
                    @Override
                    public void accept(BaseResult<MyInviteHistoryBean> result) {
                        super.accept(result);
                        // Only a 200 code is forwarded to showInviteHistory here; other codes
                        // bring no view call from this method.
                        if (result.getCode() == 200) {
                            // 1 after a refresh from the first page, 3 otherwise
                            int mode = isRefresh ? 1 : 3;
                            MyInviteHistoryBean data = result.getData();
                            mView.showInviteHistory(result.getData(), mode);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleError((Throwable) o);
                    }

                    // A failed request only hides the loading indicator, so whatever list the view
                    // already shows stays as it is.
                    public void handleError(Throwable e) {
                        mView.hideLoading();
                    }
                });
    }

    public void refreshInviteHistory() {
        // Page and flag are set before the request, so the success callback sees isRefresh true
        // and passes mode 1.
        page = 1;
        isRefresh = true;
        mView.showLoading();
        loadInviteHistory();
    }

    @SuppressLint("CheckResult")
    public void loadShareInfo() {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .getShareBean(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleResult((BaseResult<ShareBean>) o);
                    }

                    public void handleResult(BaseResult<ShareBean> result) {
                        // Code, message and data go through unchanged, so the view decides from
                        // the code whether the share info can be used.
                        mView.showShareInfo(result.getCode(), result.getMsg().toString(), result.getData());
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        // A transport error is reported as code 404 with a fixed network-error
                        // text and null data, so the view must handle a null ShareBean.
                        mView.showShareInfo(404, "网络异常", null);
                    }
                });
    }
}
