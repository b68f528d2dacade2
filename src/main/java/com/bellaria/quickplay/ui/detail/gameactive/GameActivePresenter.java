/*
 * Fetches pages of information items for a category and a game and passes them to the view.
 * refreshInformation resets to page 1 and loadMoreInformation advances one page. Both set
 * isRefresh and then call requestInformation, which asks for ten items per page and reports the
 * outcome as a load code. page and isRefresh are shared by all requests and are read when a
 * response arrives, so the code follows whichever entry method ran last.
 */
package com.bellaria.quickplay.ui.detail.gameactive;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.InformationBean;
import com.bellaria.quickplay.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class GameActivePresenter extends BasePresenter<GameActiveContract.View2> implements GameActiveContract.Presenter {

    /**
     * This is the one-based page number sent as "p", and only refreshInformation resets it.
     */
    private int page = 1;
    private boolean isRefresh;

    @SuppressLint("CheckResult")
    public void requestInformation(String category,String gameId) {
        // The call-specific keys are added to the map from getDefaultParam, and "r" is the page
        // size.
        Map<String, String> paramsMap = NetDefaultParam.getDefaultParam();
        paramsMap.put("category", category);
        paramsMap.put("game_id", gameId);
        paramsMap.put("p", page + "");
        paramsMap.put("r", "10");
       RetrofitManager.
               create(ApiService.class).getInformationBean(paramsMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<InformationBean>>>() {
                    @Override
                    public void accept(BaseResult<List<InformationBean>> listBaseResult) throws Exception {
                        handleResult(listBaseResult);
                    }

                    void handleResult(BaseResult<List<InformationBean>> informationBeans) {
                        mView.hideLoading();
                        if (informationBeans.getCode() == 200) {
                            // Success codes are 1 for a refresh and 3 for a load-more, and the
                            // list passes through as the server returned it.
                            int footView = isRefresh ? 1 : 3;
                            List<InformationBean> data = informationBeans.getData();
                            mView.showList(data, footView);
                        } else {
                            // A non-200 code ends the refresh or load-more and sends the server
                            // message to showFailed, after the loading view has been hidden.
                            if (!isRefresh && page > 1) page--;
                            // Failure codes are 2 for a refresh and 4 for a load-more, sent with a
                            // null list.
                            mView.showList(null, isRefresh ? 2 : 4);
                            mView.showFailed(informationBeans.getMsg().toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    // A network error hides the loading view, logs a message, ends the refresh or
                    // load-more and reports the failure to the view.
                    void handleError(Throwable e){
                        mView.hideLoading();
                        LogHelper.logErrorMessage("网络异常");
                        // For example, a load-more that moved page from 3 to 4 and fails puts it
                        // back to 3, so the next load-more asks for page 4 again, while a refresh
                        // leaves page at 1.
                        if (!isRefresh && page > 1) page--;
                        mView.showList(null, isRefresh ? 2 : 4);
                        mView.showFailed("网络异常");
                    }
                });
    }



    /**
     * Both fields are set before the request because the callbacks read them.
     */
    public void refreshInformation(String category,String gameId) {
        page = 1;
        isRefresh = true;
        requestInformation(category,gameId);
    }

    public void loadMoreInformation(String category,String gameId) {
        // The page advances before the request and steps back if the request fails.
        page++;
        isRefresh = false;
        requestInformation(category,gameId);
    }
}
