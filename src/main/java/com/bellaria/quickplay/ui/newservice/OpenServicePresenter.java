/*
 * Loads the upcoming-server list in pages and toggles notice subscriptions for its rows, reporting
 * to an OpenServiceViewContract. refresh resets the offset and shows loading, and loadMore
 * continues from the current offset. The two share isRefresh and loadedCount, which the success
 * callback reads and advances. A notice toggle first asks the server whether the user has a bound
 * phone. If so, it calls setNoticeStatus; if not, it asks the view to show a bind-phone prompt.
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

public class OpenServicePresenter extends BasePresenter<OpenServiceContract.OpenServiceViewContract> implements OpenServiceContract.OpenServicePresenterContract {

    /**
     * Chooses the mode code the view gets: 1 after refresh, 3 after loadMore.
     */
    private boolean isRefresh;
    /**
     * Offset sent as "n". It counts item rows inside the groups, not the groups themselves.
     */
    private int loadedCount; //已经加载的服务器数量
    /**
     * Fixed list filter sent with every page request.
     */
    private String status = "2";

    @SuppressLint("CheckResult")
    public void loadWillOpenServices() {
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("status", status);
        // The offset goes as a decimal string, and "r" asks for 10 per page.
        defaultParam.put("n", loadedCount + "");
        defaultParam.put("r", "10");
        defaultParam.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .getWillOpenService(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<List<WillOpenServiceBean>>>(mView) {
                               @Override
                               public void accept(BaseResult<List<WillOpenServiceBean>> result) {
                                   super.accept(result);
                                   if (result.getCode() == 200) {
                                       // isRefresh is read when the reply arrives, so a refresh or
                                       // loadMore started in between changes the mode used for
                                       // this reply.
                                       int mode = isRefresh ? 1 : 3;
                                       List<WillOpenServiceBean> willOpenServiceBeans = result.getData();
                                         // The offset grows by the item count of each returned
                                         // group. For example, groups of 4 and 6 items raise
                                         // loadedCount from 0 to 10, so the next loadMore sends
                                         // n=10. An empty reply leaves it unchanged.
                                         for (WillOpenServiceBean willOpenServiceBean : willOpenServiceBeans) {
                                             int size = willOpenServiceBean.getList().size();
                                             loadedCount = loadedCount + size;
                                         }
                                       mView.showServiceList(willOpenServiceBeans, mode);
                                   }
                                   // Reached for any code, so a non-200 reply clears loading
                                   // without updating the list.
                                   mView.hideLoading();
                               }
                           }
                        ,
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                // On failure the offset is left as it was and a failed load-more
                                // keeps its retry footer, so the next loadMore requests the same
                                // rows again.
                                onError(throwable);
                            }

                            public void onError(Throwable t) {
                                t.getMessage();
                                // Only a failed loadMore gets mode 4 with null data. A failed
                                // refresh just hides loading and keeps what the view already
                                // shows.
                                if (!isRefresh) {
                                    mView.showServiceList(null, 4);
                                }
                                mView.hideLoading();
                            }
                        }
                );
    }

    /**
     * Shows no loading indicator and keeps loadedCount, so the request continues from the rows
     * already counted.
     */
    public void loadMore() {
        isRefresh = false;
        loadWillOpenServices();
    }

    public void refresh() {
        // Cleared before the request so it sends n=0. The success callback then counts up from the
        // first page.
        loadedCount = 0;
        isRefresh = true;
        mView.showLoading();
        loadWillOpenServices();
    }

    //服务通知设置 如未绑定手机显示绑定手机提示框
    @SuppressLint("CheckResult")
    public void checkBindPhoneAndNotice(final OpenServiceFragment.OpenServiceAdapter.ServiceItemAdapter adapter, final String id, final String status, final int position) {
        //1.检查是否已经绑定手机号
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("token", UserPrefs.getUserToken());
        // Step one of the toggle: the notice request is sent only after this check succeeds.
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
                                    // A value of 1 means a phone is bound and the toggle goes
                                    // ahead. Any other value opens the prompt with the original
                                    // arguments so the toggle can be retried later. A non-200
                                    // reply does nothing.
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

                            // A failed check only logs, and neither the toggle nor the prompt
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
    public void setNoticeStatus(final OpenServiceFragment.OpenServiceAdapter.ServiceItemAdapter adapter, final String id, final String status, final int position) {
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        // Sends the opposite of the current status: "1" becomes "0", and every other value becomes
        // "1".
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
                                       // The row is updated only on code 200, using the same
                                       // flipped value that was sent.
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
                                // A failed toggle leaves the row as it was and tells the view
                                // nothing.
                                t.getMessage();
                            }
                        });
    }
}
