/*
 * Loads the user's bound coins page by page for a BalanceContract.UserBindCoinView. refresh and
 * loadNextPage set the shared page and isRefresh fields, then loadBindCoins sends the token and
 * page. Unlike the other list presenters in this package, it undoes the page step when a load more
 * fails. After a failed load more, page stays on the last page that loaded.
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
import com.bellaria.quickplay.net.bean.BalanceBean;
import com.bellaria.quickplay.util.UserPrefs;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class UserBindCoinPresenter extends BasePresenter<BalanceContract.UserBindCoinView> implements
        BalanceContract.UserBindCoinPresenterContract {

    /**
     * Never drops below 1, because both step-backs require page > 1.
     */
    private int page = 1;
    private boolean isRefresh;

    @SuppressLint("CheckResult")
    public void loadBindCoins() {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("token", UserPrefs.getUserToken());
        param.put("p", page + "");
        RetrofitManager.create(ApiService.class).getUserBindCoin(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<List<BalanceBean>>>(mView) {
                    @Override
                    public void accept(BaseResult<List<BalanceBean>> listBaseResult) {
                        // The BConsumer base handling runs first. Only code 200 reaches
                        // showBindCoins; other codes on load more step page back.
                        super.accept(listBaseResult);
                        if (listBaseResult.getCode() == 200) {
                            // 1: refresh, 3: load more
                            int mode = isRefresh ? 1 : 3;
                            List<BalanceBean> bindCoinList = listBaseResult.getData();
                            mView.showBindCoins(bindCoinList, mode);
                        } else if (!isRefresh && page > 1) {
                            page--;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network failure this hides loading and shows a message. A failed
                        // load more steps page back so the same page is requested again.
                        if (!isRefresh && page > 1) {
                            page--;
                        }
                        mView.hideLoading();
                        // Shows a fixed network-error text, not a message from the server.
                        mView.showFailed("网络异常");
                    }
                });
    }

    public void loadNextPage() {
        page++;
        isRefresh = false;
        loadBindCoins();
    }

    /**
     * Shows loading before the request for the first page.
     */
    public void refresh() {
        page = 1;
        isRefresh = true;
        mView.showLoading();
        loadBindCoins();
    }
}
