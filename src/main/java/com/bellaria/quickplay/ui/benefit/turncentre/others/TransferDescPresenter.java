/*
 * Asks the server for the transfer description text of a given type and hands the result to the
 * view. The caller picks the type. The request runs through the shared Retrofit and Rx pipeline
 * and is tied to the view's lifecycle. On success the view gets the parsed bean; on failure it
 * only clears its loading state.
 */
package com.bellaria.quickplay.ui.benefit.turncentre.others;

import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.GameObserver;
import com.bellaria.quickplay.net.bean.TransferDescBean;
import com.bellaria.quickplay.ui.benefit.turncentre.TurnCentreBaseContract;
import com.bellaria.quickplay.ui.benefit.turncentre.TurnCentreContract;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.Map;

//获取说明
public class TransferDescPresenter extends BasePresenter<TurnCentreContract.TurnCentreDescView> implements TurnCentreBaseContract.TurnCentreBasePresenter {

    /**
     * Builds the request from the default parameters plus the saved user token, the requested type
     * and the device's unique id sent as "pekey"; the type is passed through as a decimal string.
     */
    public void loadTransferDesc(int type) {
        Map<String, String> prm = NetDefaultParam.getDefaultParam();
        prm.put("token", UserPrefs.getUserToken());
        prm.put("type", String.valueOf(type));
        String androidId = DeviceUtils.getUniqueId(MyApp.getInstance());
        prm.put("pekey", androidId);

        // bindToLife ties the subscription to the view, so a response arriving after the view is
        // gone is not delivered to it.
        RetrofitManager.create(ApiService.class)
                .transferDesc(prm)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameObserver() {

                    @Override
                    public void onSuccess(Object data) {
                        // The observer hands over an untyped payload, so this cast assumes
                        // transferDesc yields a TransferDescBean; any other payload type throws
                        // ClassCastException here.
                        TransferDescBean bean = (TransferDescBean) data;
                        showTransferDesc(bean);
                    }

                    private void showTransferDesc(TransferDescBean bean) {
                        mView.showDesc(bean);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // The superclass handling runs first; then the view's loading indicator is
                        // hidden so it does not stay on after an error.
                        super.onFailure(errorCode, errorMsg);
                        mView.hideLoading();
                    }
                });
    }

}
