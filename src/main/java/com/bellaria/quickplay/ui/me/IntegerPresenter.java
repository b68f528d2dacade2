/*
 * Fetches the signed-in user's integer and PTB balances and passes them to the bound view.
 * loadIntegerInfo adds the stored user token to the default request parameters and routes the call
 * through the shared scheduler transformer and the view's bindToLife transformer. Data reaches the
 * view only when the server reports code 200.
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
import com.bellaria.quickplay.net.bean.IntegerAndPtbInfo;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.Map;

import io.reactivex.functions.Consumer;

public class IntegerPresenter extends BasePresenter<BalanceContract.IntegerPtbView> implements BalanceContract.IntegerPtbPresenterContract {

    @SuppressLint("CheckResult")
    public void loadIntegerInfo() {
        // Each call starts from the default parameter map, and the token is added on top so that
        // the request is tied to the current user.
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .getIntegerAndPTBInfo(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<IntegerAndPtbInfo>>(mView) {
                    @Override
                    public void accept(BaseResult<IntegerAndPtbInfo> integerAndPtbInfo) {
                        // The BConsumer base handling runs first. Only a code of 200 reaches
                        // showIntegerAndPtb, and any other code ends here without a view call.
                        super.accept(integerAndPtbInfo);
                        if (integerAndPtbInfo.getCode() == 200) {
                            final IntegerAndPtbInfo data = integerAndPtbInfo.getData();
                            mView.showIntegerAndPtb(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors go to handleError, which has an empty body, so a failed request
                        // produces no view call.
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) {

                    }
                });
    }
}
