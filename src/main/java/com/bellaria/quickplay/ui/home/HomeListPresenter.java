/*
 * Loads pages of the home list and toggles notice subscriptions, reporting back through
 * HomeContract2.HomeViewContract. refreshHomeList and loadHomeList set the isRefresh flag and then
 * call requestHomeList. requestHomeList captures that flag so the response is tagged load type 1
 * for a refresh or 3 for a further page, while a failure arrives as type 0 with the error flag
 * set. verifyPhoneBound first checks that the user's phone is bound and only then calls
 * updateNoticeStatus. updateNoticeStatus sends the flipped status and, on success, hands the new
 * value to the view.
 */
package com.bellaria.quickplay.ui.home;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BConsumer;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.HomeBeanV3;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.CheckIsBindPhoneBean;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class HomeListPresenter extends BasePresenter<HomeContract2.HomeViewContract> implements HomeContract2.HomePresenterContract {
    /**
     * Read when a request is sent, so each response is labelled by the call that sent it.
     */
    private boolean isRefresh = true;

    /**
     * Always requests page 1 and marks the load as a refresh, so the response is delivered with
     * load type 1.
     */
    public void refreshHomeList(int typeId) {
        isRefresh = true;
        this.requestHomeList(typeId, 1);
    }

    /**
     * Marks the load as a continuation. The caller supplies the page number, e.g. 2 for the second
     * page, and the response comes back with load type 3.
     */
    public void loadHomeList(int typeId, int pageIndex) {
        isRefresh = false;
        this.requestHomeList(typeId, pageIndex);
    }

    /**
     * This method is public, so calling it directly reuses whatever isRefresh value the last
     * refreshHomeList or loadHomeList call left behind.
     */
    @SuppressLint("CheckResult")
    public void requestHomeList(int typeId, int pageIndex) {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("version", "1");
        // Numbers go into the map as their decimal text, e.g. typeId 5 becomes "5" and page 2
        // becomes "2".
        param.put("type", typeId + "");
        param.put("token", UserPrefs.getUserToken());
        param.put("p", pageIndex + "");
        // Copied into a final local so the callback uses the value in force when this request was
        // sent. A later refresh or load call that changes isRefresh cannot relabel this response.
        final boolean refreshing = isRefresh;
        RetrofitManager.create(ApiService.class).getNewHomeList(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<HomeBeanV3>>>() {
                    @Override
                    public void accept(BaseResult<List<HomeBeanV3>> allData) {
                        // Loading is hidden before the list is delivered, on both the success and
                        // the error path.
                        mView.hideLoading();
                        int  type;
                        // A refresh is passed to the view as loadType 1 and a page load as
                        // loadType 3.
                        if (refreshing) {
                            type = 1;
                        } else {
                            type = 3;
                        }
                        mView.showHomeList(allData,type, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        mView.hideLoading();
                        // On failure the view gets null data, load type 0 and hasException true,
                        // so showHomeList must accept a null result.
                        mView.showHomeList(null, 0, true);
                    }
                });
    }

    /**
     * Only the token is sent, so the check covers the current user and not server_id. If the code
     * is not 200, nothing beyond BConsumer's own accept runs.
     */
    @SuppressLint("CheckResult")
    public void verifyPhoneBound(String server_id, int fromType, final Type11Adapter adapter, int position, final int currentStutus) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class).checkBindPhone(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<CheckIsBindPhoneBean>>(mView) {
                    @Override
                    public void accept(BaseResult<CheckIsBindPhoneBean> checkIsBindPhoneBeanBaseResult) {
                        super.accept(checkIsBindPhoneBeanBaseResult);
                        if(checkIsBindPhoneBeanBaseResult.getCode()==200){
                            // A value of 1 lets the notice update go ahead with the same
                            // arguments. Any other value asks the view to prompt for binding and
                            // leaves the notice unchanged.
                            if(checkIsBindPhoneBeanBaseResult.getData().getIs_band_phone()==1){
                                updateNoticeStatus(server_id,fromType,adapter,position,currentStutus);
                            }else {
                                mView.onBindPhoneRequired(server_id,currentStutus);
                                return;
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.getMessage();
                        // Network errors are only logged, and the view gets no callback on this
                        // path.
                        LogHelper.logErrorMessage("网络异常");
                    }
                });
    }



    /**
     * Flips the status: a current status of 1 sends "0", and any other value, such as 0 or 2,
     * sends "1". On code 200 the view gets the same flipped value as an int, together with the
     * original fromType, adapter and position.
     */
    @SuppressLint("CheckResult")
    public void updateNoticeStatus(String notice_server_id, final int fromType, final Type11Adapter adapter, final int position, int currentStutus) {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("status", (currentStutus == 1 ? "0" : "1") + "");
        map.put("server_id", notice_server_id);
        map.put("token", UserPrefs.getUserToken());
       // type is fixed at "1". fromType is not sent and is only handed back to the view.
       map.put("type", "1");
        RetrofitManager.create(ApiService.class).notice(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult>(mView) {
                    @Override
                    public void accept(BaseResult baseResult) {
                        super.accept(baseResult);
                        if (baseResult.getCode() == 200) {
                            mView.onNoticeUpdated(fromType, adapter, position, currentStutus == 1 ? 0 : 1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures are dropped here: the view is not told, and no status change is
                        // reported.
                        throwable.getMessage();
                    }
                });
    }
}
