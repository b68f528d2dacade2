/*
 * Fetches customer-service details and the new-message flag for the home screen, and forwards each
 * result to a HomeContract.View2. Both requests start from the shared default parameter map and
 * add the user token. Each runs on the schedulers from RxSchedulers and is composed with the
 * view's bindToLife transformer before it is subscribed. On failure, each request only logs or
 * prints the error, and the view gets no callback.
 */
package com.bellaria.quickplay.ui.home;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.CustomerServerEntity;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.HasNewMessageBean;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class HomeCustomerPresenter extends BasePresenter<HomeContract.View2> implements HomeContract.Presenter {
    private boolean isRefresh = true;

    @SuppressLint("CheckResult")
    public void loadCustomerServer() {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("token", UserPrefs.getUserToken());
        // Unlike the message request, this one also sends a device identifier under pkey, taken
        // from DeviceUtils with the application instance as context.
        param.put("pkey", DeviceUtils.getUniqueId(MyApp.getInstance()));
        RetrofitManager.create(ApiService.class).getCustomerServer(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<CustomerServerEntity>>() {

                    @Override
                    public void accept(BaseResult<CustomerServerEntity> result) {
                        mView.onCustomerServerLoaded(result);
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) {
                        // Only a fixed message is logged; the view is not told, so it keeps
                        // whatever it showed before.
                        LogHelper.logMessage("网络错误");
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void loadHasNewMessage() {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class).getHasNewMessage(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<HasNewMessageBean>>() {

                    @Override
                    public void accept(BaseResult<HasNewMessageBean> result) {
                        mView.onMessageCountLoaded(result);
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) {
                        // As with the customer request, a failure reaches only the stack trace
                        // output and never the view.
                        throwable.printStackTrace();
                    }
                });
    }
}
