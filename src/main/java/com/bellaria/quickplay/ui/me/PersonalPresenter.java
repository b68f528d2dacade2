/*
 * Loads three paged lists for a profile screen: posted dynamics, played games and collected games,
 * each with its own page counter and refresh flag. A refreshX method resets its page to 1, marks a
 * refresh, shows loading and calls its loader. A loadMoreX method advances the page and clears the
 * flag. Each loader sends the page with either the stored user token (self mode) or the account
 * set from outside, then hands the list to the view with a type code. Call setSelfMode and
 * setAccount before any load so the right identity is sent.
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
import com.bellaria.quickplay.net.bean.CollectGameBean;
import com.bellaria.quickplay.net.bean.Dynamyic;
import com.bellaria.quickplay.ui.me.personal.ProfileContract;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class PersonalPresenter extends BasePresenter<ProfileContract.ListView>
        implements ProfileContract.ListPresenter {

    /**
     * Current dynamics page, starting at 1; raised by loadMoreDynamic, reset by refreshDynamic and
     * lowered again when a request fails.
     */
    private int dynamicPage = 1;
    /**
     * True while the last dynamics request came from a refresh; it picks the type code (1 or 3 on
     * success, 2 or 4 on failure) sent to the view.
     */
    private boolean dynamicRefresh;

    private int playedPage = 1;
    private boolean playedRefresh;

    private int collectPage = 1;
    private boolean collectRefresh;


    /**
     * Identity sent only when selfMode is false; selfMode true sends the stored user token
     * instead, for all three lists.
     */
    private String account;
    private boolean selfMode;


    /*加载动态*/
    @SuppressLint("CheckResult")
    public void loadDynamicList() {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        if (selfMode) {
            param.put("account", UserPrefs.getUserToken());
        } else {
            param.put("account", account);
        }
        // The page goes out as a decimal string, e.g. page 3 becomes "3".
        param.put("p", "" + dynamicPage);
        RetrofitManager.create(ApiService.class).getDynamyicList(param)
                .compose(RxSchedulers.<BaseResult<List<Dynamyic>>>applySchedulers())
                .compose(mView.<BaseResult<List<Dynamyic>>>bindToLife())
                .subscribe(new BConsumer<BaseResult<List<Dynamyic>>>(mView) {
                    @Override
                    public void accept(BaseResult<List<Dynamyic>> myOtherRebateBeanBaseResult) {
                        super.accept(myOtherRebateBeanBaseResult);
                        // Only code 200 passes data to the view from this handler; other codes
                        // show nothing here.
                        if (myOtherRebateBeanBaseResult.getCode() == 200) {
                            int outType = LOAD;
                            if (dynamicRefresh) {
                                outType = REFRESH;
                            }
                            List<Dynamyic> data = myOtherRebateBeanBaseResult.getData();
                            mView.showDynamics(data,outType);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        String message = throwable.getMessage();
                        // The page steps back, so the retry asks for the same page again.
                        dynamicPage--;
                        // A failed request gives the view a null list with code 2 after a refresh
                        // or 4 after load-more, the failure counterparts of REFRESH and LOAD.
                        mView.showDynamics(null, dynamicRefresh ? 2 : 4);
                    }
                });
    }

    public void setSelfMode(boolean selfMode) {
        this.selfMode = selfMode;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /*加载玩过的游戏*/
    @SuppressLint("CheckResult")
    public void loadPlayedGames() {
        // Played games send the identity under "token" rather than "account".
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        if (selfMode) {
            param.put("token", UserPrefs.getUserToken());
        } else {
            param.put("token", account);
        }
        param.put("p", "" + playedPage);
        RetrofitManager.create(ApiService.class).getPlayedGameList(param)
                .compose(RxSchedulers.<BaseResult<List<CollectGameBean>>>applySchedulers())
                .compose(mView.<BaseResult<List<CollectGameBean>>>bindToLife())
                .subscribe(new BConsumer<BaseResult<List<CollectGameBean>>>(mView) {
                    @Override
                    public void accept(BaseResult<List<CollectGameBean>> listBaseResult) {
                        super.accept(listBaseResult);
                        if (listBaseResult.getCode() == 200) {
                            int type = LOAD;
                            if (playedRefresh) {
                                type = REFRESH;
                            }
                            List<CollectGameBean> data = listBaseResult.getData();
                            mView.showCollectGames(data,type);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        String message = throwable.getMessage();
                        // Same step-back as dynamics: if page 3 fails, playedPage returns to 2 and
                        // the next loadMorePlayed asks for 3 again.
                        playedPage--;
                        mView.showCollectGames(null, playedRefresh ? 2 : 4);
                    }
                });
    }

    /*加载收藏的游戏*/
    @SuppressLint("CheckResult")
    public void loadCollectGames() {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("p", "" + collectPage);
        if (selfMode) {
            param.put("token", UserPrefs.getUserToken());
        } else {
            param.put("token", account);
        }
        RetrofitManager.create(ApiService.class).getCollectGameList(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<BaseResult<List<CollectGameBean>>>bindToLife())
                .subscribe(new Consumer<BaseResult<List<CollectGameBean>>>() {
                    @Override
                    public void accept(BaseResult<List<CollectGameBean>> listBaseResult) {
                        if (listBaseResult.getCode() == 200) {
                            int outType = LOAD;
                            if (collectRefresh) {
                                outType = REFRESH;
                            }
                            List<CollectGameBean> data = listBaseResult.getData();
                            // One view method takes both refreshed and appended collections;
                            // outType tells them apart.
                            mView.showMoreCollectGames(data, outType);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        collectPage--;
                        mView.showMoreCollectGames(null, collectRefresh ? 2 : 4);
                    }
                });
    }

    /**
     * Page and flag must be set before loading, because loadDynamicList reads both when it builds
     * the request and again when the reply arrives.
     */
    public void refreshDynamic() {
        dynamicPage = 1;
        dynamicRefresh = true;
        mView.showLoading();
        loadDynamicList();
    }

    public void refreshPlayed() {
        playedPage = 1;
        playedRefresh = true;
        mView.showLoading();
        loadPlayedGames();
    }

    public void refreshCollect() {
        collectPage = 1;
        collectRefresh = true;
        mView.showLoading();
        loadCollectGames();
    }


    /**
     * The page rises before the request, so the first load-more after a refresh asks for page 2.
     */
    public void loadMoreDynamic() {
        dynamicPage++;
        dynamicRefresh = false;
        loadDynamicList();
    }

    public void loadMorePlayed() {
        playedPage++;
        playedRefresh = false;
        loadPlayedGames();
    }

    public void loadMoreCollect() {
        collectPage++;
        collectRefresh = false;
        loadCollectGames();
    }

    /**
     * Success type codes passed to the view; failures use the literals 2 and 4 instead.
     */
    private static final int REFRESH = 1;
    private static final int LOAD = 3;
}
