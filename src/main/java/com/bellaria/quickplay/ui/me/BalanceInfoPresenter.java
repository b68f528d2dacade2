/*
 * Loads the signed-in user's balance records one page at a time and hands each page to a
 * BalanceContract.BalanceInfoView. refresh and loadNextPage first set the shared page and
 * isRefresh fields, then call loadBalanceInfo. loadBalanceInfo sends the token and page number and
 * reports the page with a mode taken from isRefresh.
 */
package com.bellaria.quickplay.ui.me;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.BalanceInfoBean;
import com.bellaria.quickplay.util.UserPrefs;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class BalanceInfoPresenter extends BasePresenter<BalanceContract.BalanceInfoView> implements BalanceContract.BalanceInfoPresenterContract {

    /**
     * Sent as p. It starts at 1, refresh resets it to 1, and each loadNextPage raises it by one
     * before the request.
     */
    private int page = 1;
    /**
     * Read when the response arrives, not when the request is sent, to choose the mode passed to
     * the view.
     */
    private boolean isRefresh;

    @SuppressLint("CheckResult")
    public void loadBalanceInfo() {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("token", UserPrefs.getUserToken());
        param.put("p", page + "");
        // Runs on the schedulers from RxSchedulers and through the view's bindToLife. A reply
        // whose code is not 200 shows the server message through showFailed, and a thrown error
        // only hides loading.
        RetrofitManager.create(ApiService.class).getbalanceInfo(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<BalanceInfoBean>>>() {
                    @Override
                    public void accept(BaseResult<List<BalanceInfoBean>> listBaseResult) {
                        if (listBaseResult.getCode() == 200) {
                            // 1: refresh, 3: load more
                            int mode = isRefresh ? 1 : 3;
                            List<BalanceInfoBean> balanceInfoList = listBaseResult.getData();
                            mView.showBalanceInfo(balanceInfoList, mode);
                        } else {
                            mView.showFailed(listBaseResult.getMsg().toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Example: after refresh, two calls request p=2 and then p=3, and each page is reported with
     * mode 3.
     */
    public void loadNextPage() {
        page++;
        isRefresh = false;
        loadBalanceInfo();
    }

    public void refresh() {
        page = 1;
        isRefresh = true;
        mView.showLoading();
        loadBalanceInfo();
    }
}
