/*
 * Presenter for the condition-choice screen, with two jobs: it loads the game's transfer
 * conditions from the server and checks whether the game's package is installed on the device.
 * Both run through RxSchedulers.applySchedulers and the view's bindToLife before they subscribe.
 * The install result goes to onTransferEnabledChanged, and the loaded data goes to showWelfare, or
 * hideRefresh on failure.
 */
package com.bellaria.quickplay.ui.benefit.turncentre.turn;

import android.content.Context;

import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.GameObserver;
import com.bellaria.quickplay.net.bean.TransferGameWelfareBean;
import com.bellaria.quickplay.ui.benefit.turncentre.TurnCentreContract;
import com.bellaria.quickplay.util.ApkUtils;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.util.UserPrefs;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.observers.DisposableObserver;

import java.util.Map;

public class ChoiceWelfarePresenter extends BasePresenter<TurnCentreContract.TurnCentreWelfareView>
        implements TurnCentreContract.TurnCentreSpeckPresenter {
    /**
     * Wraps the blocking ApkUtils.isInstalled call in an Observable so it runs on the schedulers
     * that applySchedulers sets; it emits one value and then completes.
     */
    public void checkGameInstalled(Context context,String packName) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                boolean isInstalled = ApkUtils.isInstalled(context, packName);
                emitter.onNext(isInstalled);
                emitter.onComplete();
            }
        })
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The source only ever emits a Boolean, so this cast holds.
                        onInstallChecked((Boolean) o);

                    }

                    /**
                     * 转游条件是否可用
                     * @param installed
                     */
                    private void onInstallChecked(Boolean installed) {
                        // true lets the user pick conditions and false makes taps open the
                        // download dialog.
                        mView.onTransferEnabledChanged(installed);
                    }

                    // An error leaves the view's enabled flag as it was.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                        // Disposes this observer once the single value has been delivered.
                        dispose();
                    }
                });
    }

    /**
     * The request carries the default parameters plus token, game_id and pekey; game_id is read
     * from the view at call time, so the view must already hold its id.
     */
    public void loadGameWelfare() {
        Map<String, String> params= NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("game_id", mView.getGameId());
        params.put("pekey", DeviceUtils.getUniqueId(MyApp.getInstance()));
        RetrofitManager.create(ApiService.class).transferGameWelfare(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameObserver<TransferGameWelfareBean>() {
                    @Override
                    public void onSuccess(TransferGameWelfareBean transferGameWelfareBean) {
                            // Hands over the whole reply; the view stops its own spinner in
                            // showWelfare.
                            onWelfareLoaded(transferGameWelfareBean);
                    }

                    private void onWelfareLoaded(TransferGameWelfareBean transferGameWelfareBean) {
                        mView.showWelfare(transferGameWelfareBean);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // Stops the spinner first and leaves any rows already shown unchanged,
                        // then lets GameObserver handle the failure in its usual way.
                        mView.hideRefresh();
                        super.onFailure(errorCode, msg);
                    }
                });
    }
}
