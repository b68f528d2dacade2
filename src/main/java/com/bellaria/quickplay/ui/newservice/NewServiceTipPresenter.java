/*
 * Fetches the server tip list and toggles per-server notice subscriptions, reporting results to a
 * NewServiceTipViewContract. refresh shows loading, sends the request with the user token, and
 * passes the list on with mode 1. The success and error paths of that load both hide the loading
 * state. checkBindPhoneAndNotice goes straight to setNoticeStatus. That method flips the given
 * status, sends it with the server id, and on code 200 tells the view the new status so the row
 * can redraw.
 */
package com.bellaria.quickplay.ui.newservice;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BConsumer;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.NewServiceTipBean;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class NewServiceTipPresenter extends BasePresenter<NewServiceTipContract.NewServiceTipViewContract> implements NewServiceTipContract.NewServiceTipPresenterContract {

    /**
     * Starts false and only refresh sets it true, so calling loadNewServiceTips before any refresh
     * reports mode 3.
     */
    private boolean isRefresh;
    /**
     * Reset by refresh, but the tip request does not read it.
     */
    private int loadedCount; //已经加载的服务器数量
    private String status = "2";

    @SuppressLint("CheckResult")
    public void loadNewServiceTips() {
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .getNewServiceTipBean(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<List<NewServiceTipBean>>>(mView) {
                               @Override
                               public void accept(BaseResult<List<NewServiceTipBean>> result) {
                                   super.accept(result);
                                   if (result.getCode() == 200) {
                                       // Mode 1 marks a fresh list and mode 3 marks appended data,
                                       // matching the codes the other presenters in this package
                                       // use.
                                       int mode = isRefresh ? 1 : 3;
                                       List<NewServiceTipBean> data = result.getData();
                                       mView.showNewServiceTips(data, mode);
                                   }
                                   // Runs whatever the code is, so a non-200 reply still clears
                                   // the spinner but leaves the list untouched.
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
                                // A failed load only hides loading, and no mode-4 retry state is
                                // sent to the view.
                                mView.hideLoading();
                            }
                        }
                );
    }


    /**
     * The loading indicator is shown before the request, and both callbacks hide it again.
     */
    public void refresh() {
        loadedCount = 0;
        isRefresh = true;
        mView.showLoading();
        loadNewServiceTips();
    }

    //服务通知设置
    @SuppressLint("CheckResult")
    public void checkBindPhoneAndNotice(final OpenServiceFragment1.OpenService1Adapter.ServiceItem1Adapter adapter, final String id, final String status, final int position) {

        // No bound-phone check is made here, unlike the other presenters' method of the same name.
        setNoticeStatus(adapter, id, status, position);
    }

    //服务通知设置
    @SuppressLint("CheckResult")
    public void setNoticeStatus(final OpenServiceFragment1.OpenService1Adapter.ServiceItem1Adapter adapter, final String id, final String status, final int position) {
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        // The request carries the target state, not the current one. For example, "1" sends "0",
        // while "0", "2" or any other value sends "1".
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
                                       // The view gets the same flipped value that was sent. On a
                                       // non-200 reply or on error, the row keeps its old status.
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
                                t.getMessage();
                            }
                        });
    }
}
