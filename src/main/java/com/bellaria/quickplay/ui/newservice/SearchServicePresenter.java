/*
 * Searches servers by keyword in offset-based pages and toggles notice subscriptions on the
 * results, reporting to a SearchServiceViewContract. setKeyword must run before refresh, which
 * resets the offset, shows loading and sends the first page. loadMore continues from the offset
 * counted so far. A notice toggle first asks the server whether a phone is bound. Only a bound
 * user gets the toggle request; others get a bind-phone prompt.
 */
package com.bellaria.quickplay.ui.newservice;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BConsumer;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.CheckIsBindPhoneBean;
import com.bellaria.quickplay.net.bean.WillOpenServiceBean;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class SearchServicePresenter extends BasePresenter<SearchServiceContract.SearchServiceViewContract> implements SearchServiceContract.SearchServicePresenterContract {

    /**
     * Picks mode 1 after refresh and 3 after loadMore, read when the reply arrives.
     */
    private boolean isRefresh;
    /**
     * Offset sent as "n". It grows by the number of item rows in each returned group.
     */
    private int loadedCount; //已经加载的服务器数量
    /**
     * Holds null until setKeyword is called. Each request sends its current value.
     */
    private String keyword;


    @SuppressLint("CheckResult")
    public void loadSearchResults() {
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        // The filter is fixed here, unlike OpenServicePresenter, which sends its field.
        defaultParam.put("status", "2");
        defaultParam.put("n", loadedCount + "");
        defaultParam.put("r", "10");
        defaultParam.put("token", UserPrefs.getUserToken());
        defaultParam.put("keyword", keyword);
        RetrofitManager.create(ApiService.class)
                .getNewServerBean(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<List<WillOpenServiceBean>>>(mView) {
                               @Override
                               public void accept(BaseResult<List<WillOpenServiceBean>> result) {
                                   super.accept(result);
                                   if (result.getCode() == 200) {
                                       int mode = isRefresh ? 1 : 3;
                                       List<WillOpenServiceBean> SearchServiceBeans = result.getData();
                                       // Each group's item count adds to the offset. For example,
                                       // one group of 7 items after a first page takes loadedCount
                                       // from 0 to 7, and the next loadMore sends n=7.
                                       for (WillOpenServiceBean searchServiceBean : SearchServiceBeans) {
                                           int size = searchServiceBean.getList().size();
                                           loadedCount = loadedCount + size;
                                       }
                                       mView.showServiceList(SearchServiceBeans, mode);
                                   }
                                   // Runs for any code, so a non-200 reply clears loading without
                                   // changing the results.
                                   mView.hideLoading();
                               }
                           }
                        ,
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                onError(throwable);
                            }

                            public void onError(Throwable t) {
                                // A failed page only hides loading. The offset stays put and the
                                // view gets no mode-4 signal.
                                t.getMessage();
                                mView.hideLoading();
                            }
                        }
                );
    }

    /**
     * Shows no loading indicator and keeps both the offset and the keyword.
     */
    public void loadMore() {
        isRefresh = false;
        loadSearchResults();
    }

    /**
     * The offset is cleared before the request so the first page starts at n=0.
     */
    public void refresh() {
        loadedCount = 0;
        isRefresh = true;
        mView.showLoading();
        loadSearchResults();
    }

    /**
     * Sets only the stored keyword. A new search needs refresh afterwards to reset the offset and
     * request again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    //服务通知设置 如未绑定手机显示绑定手机提示框
    @SuppressLint("CheckResult")
    public void checkBindPhoneAndNotice(final OpenServiceSearchFragment.ServiceAdapter.ChildAdapter adapter, final String id, final String status, final int position) {
        //1.检查是否已经绑定手机号
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        // The bind-phone check runs before any toggle, so the notice request is never sent for an
        // unbound user.
        defaultParam.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .checkBindPhone(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(
                        new BConsumer<BaseResult<CheckIsBindPhoneBean>>(mView) {
                            @Override
                            public void accept(BaseResult<CheckIsBindPhoneBean> result) {
                                super.accept(result);
                                if (result.getCode() == 200) {
                                    CheckIsBindPhoneBean data = result.getData();
                                    // A value of 1 goes on to the toggle. Any other value opens
                                    // the prompt with the original arguments. A non-200 reply does
                                    // nothing.
                                    if (data.getIs_band_phone() == 1) {
                                        //已经绑定手机号
                                        setNoticeStatus(adapter, id, status, position);
                                    } else {
                                        //没有绑定手机 提示绑定手机
                                        mView.showBindPhonePrompt(adapter, id, status, "");
                                    }
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                onError(throwable);
                            }

                            // A failed check only logs, so neither the prompt nor the toggle
                            // happens.
                            public void onError(Throwable t) {
                                t.getMessage();
                                LogHelper.logErrorMessage("网络异常");
                            }
                        }
                );
    }

    //服务通知设置
    @SuppressLint("CheckResult")
    public void setNoticeStatus(final OpenServiceSearchFragment.ServiceAdapter.ChildAdapter adapter, final String id, final String status, final int position) {
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        // Sends the target status: "1" sends "0", and any other value sends "1".
        defaultParam.put("status", status.equals("1") ? "0" : "1");
        defaultParam.put("server_id", id);
        defaultParam.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .notice(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult>(mView) {
                               @Override
                               public void accept(BaseResult result) {
                                   super.accept(result);
                                   if (result.getCode() == 200) {
                                       // Only on code 200 does the row get the flipped value that
                                       // was sent.
                                       mView.updateServiceStatus(adapter, position, status.equals("1") ? "0" : "1");
                                   }

                               }
                           }
                        ,
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                onError(throwable);
                            }

                            public void onError(Throwable t) {
                                // On error the row keeps its old status and the view is not told.
                                t.getMessage();
                            }
                        });
    }
}
