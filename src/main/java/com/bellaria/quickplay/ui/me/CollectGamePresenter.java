/*
 * Loads the collected-games and played-games lists one page at a time with the stored user token,
 * and hands each page to the view. Each list keeps its own page counter and refresh flag. The
 * refresh and load-more methods set these, then call the matching load method, which sends the
 * page as "p". On code 200 the view gets the data with mode 1 after a refresh or 3 after a
 * load-more. Other codes show the server message, and network errors show a fixed failure text.
 */
package com.bellaria.quickplay.ui.me;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.CollectGameBean;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class CollectGamePresenter extends BasePresenter<CollectGameContract.View2> implements CollectGameContract.Presenter {
    /**
     * Next collected page to request; starts at 1, is reset by refreshCollectGames and is raised
     * by loadMoreCollectGames.
     */
    private int collectPage = 1;
    /**
     * True after a refresh and false after a load-more; read when a result arrives to choose mode
     * 1 or 3.
     */
    private boolean collectRefreshing;
    /**
     * Page counter and flag for the played list, used the same way as the collected pair above.
     */
    private int playedPage = 1;
    private boolean playedRefreshing;

    @SuppressLint("CheckResult")
    public void loadCollectGames() {
        Map<String,String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("p",collectPage+"");
        // Copies the page that was sent, so the error handler can tell whether collectPage has
        // moved on since this request.
        final int requestPage = collectPage;
        RetrofitManager.
                create(ApiService.class)
                .getCollectGameList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object t) {
                        handleResult((BaseResult<List<CollectGameBean>>)t);
                    }
                    public void handleResult(BaseResult<List<CollectGameBean>> result) {
                        if (result.getCode() == 200) {
                            int mode = collectRefreshing?1:3;
                            List<CollectGameBean> data = result.getData();
                            mView.showCollectGames(data,mode);
                        } else {
                            // A non-200 code shows the server's own message text, not the fixed
                            // network message.
                            mView.showFailed(result.getMsg().toString());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object t) {
                        handleError((Throwable)t);
                    }

                    public void handleError(Throwable t) {
                        t.getMessage();
                        // Steps back only for a load-more page that is still current. A failed p=3
                        // returns collectPage to 2. If a refresh reset it to 1 before the error
                        // arrived, it is left alone, and page 1 never drops to 0.
                        if (requestPage > 1 && collectPage == requestPage) {
                            collectPage = requestPage - 1;
                        }
                        mView.showFailed("网络异常");
                    }
                });
    }
    @SuppressLint("CheckResult")
    public void loadPlayedGames() {
        Map<String,String> params1 =NetDefaultParam.getDefaultParam();
        params1.put("token",UserPrefs.getUserToken());
        params1.put("p",playedPage+"");

        RetrofitManager.create(ApiService.class)
                .getPlayedGameList(params1)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object t) {
                        handleResult((BaseResult<List<CollectGameBean>>)t);
                    }
                    public void handleResult(BaseResult<List<CollectGameBean>> result) {
                        if (result.getCode()== 200){
                            int mode = playedRefreshing?1:3;
                            List<CollectGameBean> data = result.getData();
                            mView.showPlayedGames(data,mode);
                        }else {
                            mView.showFailed(result.getMsg().toString());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object t) {
                        handleError((Throwable) t);
                    }

                    // A network error on the played list shows "网络异常", like the collected list.
                    public void handleError(Throwable t) {
                        t.getMessage();
                        mView.showFailed("网络异常");
                    }
                });    }

    @SuppressLint("CheckResult")
    public void refreshCollectGames(){
        // Resetting the page and flag before the load makes the request send p=1 and the result
        // arrive with mode 1.
        this.collectPage=1;
        collectRefreshing = true;
        mView.showLoading();
        loadCollectGames();
    }
    public void refreshPlayedGames(){
        this.playedPage=1;
        playedRefreshing = true;
        mView.showLoading();
        loadPlayedGames();
    }

    public void loadMoreCollectGames(){
        // The page advances before the request and is rolled back on a network error, e.g. collectPage 1
        // becomes 2 and sends p=2.
        this.collectPage = this.collectPage+1;
        this.collectRefreshing=false;
        loadCollectGames();
    }
    public void loadMorePlayedGames(){
        // Played pages advance the same way, e.g. playedPage 1 becomes 2 and the result arrives
        // with mode 3.
        this.playedPage = this.playedPage+1;
        this.playedRefreshing=false;
        loadPlayedGames();
    }
}
