/*
 * Loads the turn-centre game list page by page, and the points description, for a
 * TurnCentreGameListView. refresh and loadMore set the shared pageIndex and isLoadingMore, and
 * then requestGameList sends them with the page size and an optional name filter. The response
 * callbacks read the same two fields to choose the status passed to showGames or showLoadError.
 * requestTurnDesc is independent and passes its result to showDesc.
 */
package com.bellaria.quickplay.ui.benefit.turncentre;

import android.text.TextUtils;

import com.bellaria.quickplay.AppConfig;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.GameObserver;
import com.bellaria.quickplay.net.bean.TransferDescBean;
import com.bellaria.quickplay.net.bean.TransferGameListBean;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.List;
import java.util.Map;

public class TurnCentreListPresenter extends BasePresenter<TurnCentreContract.TurnCentreGameListView> implements TurnCentreContract.TurnCentrePresenter {

    /**
     * Pages are numbered from 1. refresh resets the page to 1 and each loadMore adds one, so three
     * loadMore calls after a refresh ask for page 4.
     */
    private int pageIndex = 1;
    private boolean isLoadingMore = false;

    public void refresh(){
        pageIndex = 1;
        isLoadingMore = false;
        requestGameList("");
    }

    public void loadMore(){
        pageIndex += 1;
        isLoadingMore = true;
        requestGameList("");
    }

    /**
     * Public so the search screen can call it with a keyword. It reuses the current pageIndex
     * rather than resetting it, and an empty name sends no name parameter.
     */
    public void requestGameList(String gameName){
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        // The token is read from UserPrefs at call time; TurnCentreActivity.start only opens the
        // screen after a login.
        params.put("token", UserPrefs.getUserToken());
        params.put("p", String.valueOf(pageIndex));
        params.put("r", String.valueOf(AppConfig.PAGE_SIZE));
        if(!TextUtils.isEmpty(gameName)){
            params.put("name", gameName);
        }
        RetrofitManager.create(ApiService.class).transferGameList(params).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameObserver<List<TransferGameListBean>>() {
                    @Override
                    public void onSuccess(List<TransferGameListBean> data) {
                        onGamesLoaded(data);
                    }

                    // Failure status: 2 after a refresh, 4 after loading the next page
                    @Override
                    public void onFailure(int code, String msg) {
                        // isLoadingMore is read when the response arrives, not when it was sent. A
                        // refresh started in the meantime changes the status reported here, and
                        // the same holds for onGamesLoaded. A failed next page is stepped back so
                        // the retry asks for it again.
                        if (isLoadingMore) {
                            pageIndex -= 1;
                        }
                        mView.showLoadError(isLoadingMore ? 4 : 2);
                        // The base GameObserver failure handling still runs after the view has
                        // been told.
                        super.onFailure(code, msg);
                    }

                    // Success status: 1 after a refresh, 3 after loading the next page
                    public void onGamesLoaded(List<TransferGameListBean> data) {
                        mView.showGames(isLoadingMore ? 3 : 1, data);
                    }
                });
    }

    /**
     * Only success is overridden, so on failure showDesc is not called and the points text keeps
     * whatever it showed before.
     */
    public void requestTurnDesc(){
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("type", "1");
        params.put("pekey", DeviceUtils.getUniqueId(MyApp.getInstance()));
        RetrofitManager.create(ApiService.class).transferDesc(params).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameObserver<TransferDescBean>() {
                    @Override
                    public void onSuccess(TransferDescBean data) {
                        onDescLoaded(data);
                    }

                    public void onDescLoaded(TransferDescBean data){
                        mView.showDesc(data);
                    }
                });
    }
}
