/*
 * Loads rebate data for the view in three ways. loadRebateSummary zips two requests, one for a
 * list of rebate records and one for the first page of applicable rebates, and shows them
 * together. loadUninstalledRebates fetches further pages of the applicable list. loadRebateHistory
 * pages through past rebates. refreshUninstalled resets its page and then loads the summary, so
 * page 1 arrives through the summary while later pages arrive through loadMoreUninstalled.
 */
package com.bellaria.quickplay.ui.me;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BConsumer;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.LoginOut;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.RebateHistoryBean;
import com.bellaria.quickplay.net.bean.RebateInstallBean;
import com.bellaria.quickplay.net.bean.RebateunInstallBean;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public class RebatePresenter2 extends BasePresenter<RebateContract2.View2>
        implements RebateContract2.Presenter {

    /**
     * Page shared by the summary request and loadUninstalledRebates; refreshUninstalled sets it to
     * 1 before the summary reads it.
     */
    private int uninstallPage = 1;
    private boolean uninstallRefresh;

    @SuppressLint("CheckResult")
    public void loadRebateSummary() {
        Map<String, String> param1 = NetDefaultParam.getDefaultParam();
        param1.put("token", UserPrefs.getUserToken());
        // Raw Observable types, so the results come back as Object and are cast when read in the
        // subscriber.
        Observable obs1 = RetrofitManager.create(ApiService.class).getRebateInstallList(param1);

        Map<String, String> param2 = NetDefaultParam.getDefaultParam();
        param2.put("token", UserPrefs.getUserToken());
        param2.put("p", uninstallPage + "");
        param2.put("r", "10");
        Observable obs2 = RetrofitManager.create(ApiService.class).getRebateUnInstall(param2);
        // zip waits for one reply from each request and emits them once as a pair; if either
        // request fails, the error consumer runs instead.
        Observable obs = Observable.zip(obs1, obs2, new BiFunction<BaseResult<List<RebateInstallBean>>,BaseResult<List<RebateunInstallBean>>,Map<String,Object>>() {
            @Override
            public Map<String, Object> apply(BaseResult<List<RebateInstallBean>> rebateInstallBeanBaseResult, BaseResult<List<RebateunInstallBean>> rebateunInstallBeanBaseResult) {
                // The keys "key1" and "key2" must match the lookups in the subscriber below.
                Map<String, Object> map = new HashMap<>();
                map.put("key1", rebateInstallBeanBaseResult);
                map.put("key2", rebateunInstallBeanBaseResult);
                return map;
            }
        });
        obs.compose(RxSchedulers.<Map<String,Object>>applySchedulers())
                .compose(mView.<Map<String,Object>>bindToLife())
                .subscribe(new Consumer<Map<String,Object>>() {
                    @Override
                    public void accept(Map<String, Object> objectMap) {
                        BaseResult<List<RebateInstallBean>> rebateInstallResult = (BaseResult<List<RebateInstallBean>>) objectMap.get("key1");
                        BaseResult<List<RebateunInstallBean>> unRebateInstallResult = (BaseResult<List<RebateunInstallBean>>) objectMap.get("key2");
                        // Only the first result's code is checked: 1032 sends the view to login,
                        // 200 shows both data lists together.
                        if (rebateInstallResult.getCode() == 1032) {
                            mView.toBaseLogin(new LoginOut());
                        } else if (rebateInstallResult.getCode() == 200) {
                            mView.showRebateSummary(rebateInstallResult.getData(), unRebateInstallResult.getData());
                        }
                        // Loading is hidden whatever the code, closing the showLoading from
                        // refreshUninstalled.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        String msg = throwable.getMessage();
                        // Loading is also hidden on failure so the spinner does not stay up.
                        mView.hideLoading();
                    }
                });
    }

    /*补助可申请*/
    @SuppressLint("CheckResult")
    public void loadUninstalledRebates() {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("token", UserPrefs.getUserToken());
        param.put("p", uninstallPage + "");
        param.put("r", "10");
        RetrofitManager.create(ApiService.class).getRebateUnInstall(param)
                .compose(RxSchedulers.<BaseResult<List<RebateunInstallBean>>>applySchedulers())
                .compose(mView.<BaseResult<List<RebateunInstallBean>>>bindToLife())
                .subscribe(new BConsumer<BaseResult<List<RebateunInstallBean>>>(mView) {
                    @Override
                    public void accept(BaseResult<List<RebateunInstallBean>> listBaseResult) {
                        super.accept(listBaseResult);
                        // Code 200 passes data with type 1 after a refresh, 3 after load-more.
                        if (listBaseResult.getCode() == 200) {
                            int outType = LOAD;
                            if (uninstallRefresh) {
                                outType = REFRESH;
                            }
                            List<RebateunInstallBean> data = listBaseResult.getData();
                            mView.showUninstalledRebates(listBaseResult.getData(), outType);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Failures are ignored here: the view gets no callback and the page keeps its
                    // advanced value.
                    @Override
                    public void accept(Throwable e) {
                    }
                });
    }

    public void loadMoreUninstalled() {
        uninstallPage++;
        uninstallRefresh = false;
        loadUninstalledRebates();
    }

    /**
     * Refresh goes through the summary, not loadUninstalledRebates, so the view also receives the
     * other rebate list.
     */
    public void refreshUninstalled() {
        uninstallPage = 1;
        uninstallRefresh = true;
        mView.showLoading();
        loadRebateSummary();
    }

    /**
     * History paging state: page starts at 1, and the flag picks type 1 (refresh) or 3 (load-more)
     * for showHistoryRebates.
     */
    private int historyPage = 1;
    private boolean historyRefresh;

    public void loadMoreHistory() {
        historyPage++;
        historyRefresh = false;
        loadRebateHistory();
    }

    /**
     * The showLoading here is closed by loadRebateHistory, which hides loading on success and on
     * error.
     */
    public void refreshHistory() {
        historyPage = 1;
        historyRefresh = true;
        mView.showLoading();
        loadRebateHistory();
    }

    /*获取补助历史记录*/
    @SuppressLint("CheckResult")
    public void loadRebateHistory() {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("token", UserPrefs.getUserToken());
        param.put("r", "10");
        param.put("p", "" + historyPage);
        RetrofitManager.create(ApiService.class).getRebateHistory(param)
                .compose(RxSchedulers.<BaseResult<List<RebateHistoryBean>>>applySchedulers())
                .compose(mView.<BaseResult<List<RebateHistoryBean>>>bindToLife())
                .subscribe(new BConsumer<BaseResult<List<RebateHistoryBean>>>(mView) {
                    @Override
                    public void accept(BaseResult<List<RebateHistoryBean>> rebateHistoryBeanBaseResult) {
                        super.accept(rebateHistoryBeanBaseResult);
                        if (rebateHistoryBeanBaseResult.getCode() == 200) {
                            int outType = LOAD;
                            if (historyRefresh) {
                                outType = REFRESH;
                            }
                            List<RebateHistoryBean> data = rebateHistoryBeanBaseResult.getData();
                            mView.showHistoryRebates(rebateHistoryBeanBaseResult.getData(), outType);
                        }
                        // Runs for every reply code, not only 200.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Type codes passed to the view for refreshed and appended pages.
     */
    private static final int REFRESH = 1;
    private static final int LOAD = 3;

}
