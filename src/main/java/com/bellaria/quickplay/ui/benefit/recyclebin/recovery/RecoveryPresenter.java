/*
 * Builds and sends the recycle-bin network requests and hands each outcome back to the view. Each
 * request starts from NetDefaultParam's defaults plus the user token and device key, may read the
 * current selection from mView, passes through RxSchedulers and the view's bindToLife transformer,
 * and ends in a view callback. loadRecoveryAccounts feeds showList, loadRedeemConsumeAccount feeds
 * selectItem, submitRedeem reports through showResult and submitRecoveryApply through showError.
 * The two submit methods need the view to already hold a selected item and a typed code.
 */
package com.bellaria.quickplay.ui.benefit.recyclebin.recovery;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.GameObserver;
import com.bellaria.quickplay.net.bean.TransferRecoverySelectBean;
import com.bellaria.quickplay.ui.benefit.recyclebin.RecycleBinContract;
import com.bellaria.quickplay.ui.benefit.turncentre.TurnCentreSmsPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * Presenter behind the recycle-bin recovery and redeem screens. It inherits the SMS-code request
 * (requestSms) from TurnCentreSmsPresenter, so mView must also satisfy that presenter's view
 * type.
 */
public class RecoveryPresenter extends TurnCentreSmsPresenter<RecycleBinContract.RecoverySelectView>
        implements RecycleBinContract.RecycleBinBridge {

    /**
     * Loads either the game list or, when gameId is non-empty, the accounts under that game. The
     * type value is forwarded unchanged.
     */
    public void loadRecoveryAccounts(String gameId, String type) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("pekey", DeviceUtils.getUniqueId(MyApp.getInstance()));
        params.put("type", type);
        // An empty or null id leaves game_id out of the request. The same emptiness test decides
        // below whether the result fills the game list or the account list.
        if (!TextUtils.isEmpty(gameId)) {
            params.put("game_id", gameId);
        }

        RetrofitManager.create(ApiService.class)
                .transferRecoverySelect(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameObserver<List<TransferRecoverySelectBean>>() {
                    @Override
                    public void onSuccess(List<TransferRecoverySelectBean> mDatas) {
                        handleAccounts(mDatas);
                    }

                    private void handleAccounts(List<TransferRecoverySelectBean> mDatas) {
                        // Example: loadRecoveryAccounts("", "1") calls showList(false, …) and
                        // fills the game list, while loadRecoveryAccounts("42", "1") calls
                        // showList(true, …) and fills the account list.
                        mView.showList(!TextUtils.isEmpty(gameId), mDatas);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Keeps GameObserver's default failure handling, then lets the view reset
                        // its state.
                        super.onFailure(code, msg);
                        mView.reset();
                    }
                });
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is discarded.
     */
    @SuppressLint("CheckResult")
    public void submitRecoveryApply() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());

        // getSelectedItem must return a bean carrying both a game id and a user id. Those ids,
        // plus the typed code, make up the request.
        TransferRecoverySelectBean selectBean = mView.getSelectedItem();
        params.put("game_id", selectBean.getGame_id());
        params.put("user_id", selectBean.getUser_id());
        params.put("code", mView.getSelectedCode());
        params.put("pekey", DeviceUtils.getUniqueId(MyApp.getInstance()));

        RetrofitManager.create(ApiService.class)
                .transferRecoveryApply(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        handleApplyResult(baseResult);
                    }

                    private void handleApplyResult(BaseResult baseResult) {
                        // A successful response and a server error both reach showError with the
                        // server's own code and message, so the view has to decide which one it
                        // got.
                        mView.showError(baseResult.getCode(), baseResult.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleApplyError(throwable);
                    }

                    private void handleApplyError(Throwable throwable) {
                        throwable.printStackTrace();
                        // Transport or parsing errors have no server code, so 0 is passed along
                        // with a fixed network-failure message.
                        mView.showError(0, "提交失败,请检测网络");
                    }
                });
    }

    /**
     * Fetches the cost of redeeming for one game account. Type is always "1" here, and both ids
     * are sent even when empty.
     */
    public void loadRedeemConsumeAccount(String gameId, String puId) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("pekey", DeviceUtils.getUniqueId(MyApp.getInstance()));
        params.put("type", "1");
        params.put("game_id", gameId);
        params.put("pu_id", puId);
        RetrofitManager.create(ApiService.class)
                .transferRedeemConsumeSelect(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameObserver<TransferRecoverySelectBean>() {
                    @Override
                    public void onSuccess(TransferRecoverySelectBean mData) {
                        handleConsumeAccount(mData);
                    }

                    private void handleConsumeAccount(TransferRecoverySelectBean mData) {
                        // The returned bean carries the consumption amounts that the view shows
                        // and later hands to its confirm dialog.
                        mView.selectItem(mData);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void submitRedeem() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("pekey", DeviceUtils.getUniqueId(MyApp.getInstance()));

        // Uses the same parameter set as submitRecoveryApply, but goes to the redeem endpoint and
        // reports through showResult instead.
        TransferRecoverySelectBean selectBean = mView.getSelectedItem();
        params.put("game_id", selectBean.getGame_id());
        params.put("user_id", selectBean.getUser_id());
        params.put("code", mView.getSelectedCode());
        RetrofitManager.create(ApiService.class)
                .transferRecoveryRedeem(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameObserver<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // 200 is passed as a fixed success code, and the response body is ignored.
                        mView.showResult(200, true, "");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The server's code and message go to the view unchanged, so it can branch
                        // on specific codes.
                        mView.showResult(code, false, msg);
                    }
                });
    }
}
