/*
 * Loads the signed-in user's reserved new games page by page and sends a notice request for one
 * entry, reporting both to an AppointmentView. Each request builds a map from NetDefaultParam plus
 * the stored user token, calls ApiService through the schedulers and the view's bindToLife
 * transformer, and routes success and failure to private handlers. Those handlers hide the loading
 * indicator before updating the view.
 */
package com.bellaria.quickplay.ui.me.myappointment;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BConsumer;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.MyNewGameBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.List;
import java.util.Map;

public class NewGameAppointmentPresenter extends BasePresenter<AppointmentContract.AppointmentView>
        implements AppointmentContract.AppointmentPresenter {

    /**
     * The Disposable from subscribe is dropped, hence the lint suppression. The page is captured
     * so both handlers can tell a first load from a later one. This method never calls
     * showLoading, yet both handlers call hideLoading.
     */
    @SuppressLint("CheckResult")
    public void loadGames(final int page, int pageSize) {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserPrefs.getUserToken());
        map.put("status", "1");
        map.put("p", page + "");
        map.put("n", pageSize + "");
        RetrofitManager.create(ApiService.class)
                .getMyNewGame(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(data -> handleGamesResult(data, page), throwable -> handleGamesError(throwable, page));
    }

    private void handleGamesResult(BaseResult<List<MyNewGameBean>> data, int page) {
        mView.hideLoading();
        if (data.getCode() == 200) {
            // Page 1 success gives type 1 and any later page gives 3; for example, page 3 with
            // code 200 shows its data with type 3.
            mView.showGames(data.getData(), page == 1 ? 1 : 3);
        } else {
            // Any non-200 code counts as a failure: null data with 2 on page 1 or 4 on later
            // pages, and the server message is only logged.
            mView.showGames(null, page == 1 ? 2 : 4);
            LogHelper.logMessage(data.getMsg());
        }
    }

    private void handleGamesError(Throwable throwable, int page) {
        mView.hideLoading();
        mView.showGames(null, page == 1 ? 2 : 4);
        LogHelper.logMessage("获取数据异常");
    }

    @SuppressLint("CheckResult")
    public void requestNotice(String id) {
        mView.showLoading();
        Map<String, String> paramsUrl = NetDefaultParam.getDefaultParam();
        paramsUrl.put("status", 0 + "");
        paramsUrl.put("server_id", id);
        paramsUrl.put("token", UserPrefs.getUserToken());
        // Unlike the service presenter's notice request, this one adds type 1.
        paramsUrl.put("type", "1");
        RetrofitManager.create(ApiService.class)
                .notice(paramsUrl)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult>(mView) {
                    @Override
                    public void accept(BaseResult result) {
                        // BConsumer's own handling of the result runs before the loading indicator
                        // is hidden.
                        super.accept(result);
                        mView.hideLoading();
                        // showResult(int, String) takes the code first and then the
                        // message.
                        mView.showResult(result.getCode(), result.getMsg());
                    }
                }, this::handleNoticeError);

    }

    private void handleNoticeError(Throwable throwable) {
        mView.hideLoading();
        // A failed request reports the fixed code 201 through the code-first overload.
        mView.showResult(201, "获取数据异常");
    }
}
