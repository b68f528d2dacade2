/*
 * Loads pages of circle posts and sends likes, reporting both to the view. refresh resets to page
 * 1, starts a new generation and marks a refresh as pending. loadMore is refused while that
 * refresh is pending. Each loadList call captures the generation and the refresh flag at request
 * time, so a response from an older generation is dropped and each answer is labeled by the call
 * that made it. A failed load-more steps the page counter back so the same page is asked for
 * again.
 */
package com.bellaria.quickplay.ui.discover.gamecircle;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.CircleListBean;
import com.bellaria.quickplay.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameCirclePresenter extends BasePresenter<GameCircleContract.ViewContract>
        implements GameCircleContract.PresenterContract {

    /**
     * 1-based page number, sent to the server as the "p" parameter.
     */
    private int page = 1;
    /**
     * Captured when a request starts, so each response is labeled by the call that made it.
     */
    private boolean isRefreshing;
    /**
     * Advanced by refresh; responses from an earlier generation are dropped.
     */
    private int generation;
    /**
     * True from refresh until that refresh's own response or error arrives.
     */
    private boolean refreshPending;

    public void refresh() {
        page = 1;
        isRefreshing = true;
        generation++;
        refreshPending = true;
        loadList();
    }

    public void loadMore() {
        // Refused calls return without any request or callback.
        if (refreshPending) return;
        page++;
        isRefreshing = false;
        loadList();
    }

    /**
     * 帖子点赞
     */
    @SuppressLint("CheckResult")
    public void praiseInvitation(String tag, final int position) {

        mView.showLoading();
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserPrefs.getUserToken());
        map.put("post_id", tag);
        RetrofitManager
                .create(ApiService.class)
                .priseInvitation(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult gameResultBaseResult) {
                        mView.hideLoading();
                        mView.onLikeResult(gameResultBaseResult.getCode(), gameResultBaseResult.getMsg(), position);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        // Network errors are reported as a failed like so the view logs the
                        // message.
                        mView.onLikeResult(404, "点赞失败", position);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadList() {
        Map map = NetDefaultParam.getDefaultParam();
        map.put("token", UserPrefs.getUserToken());
        map.put("p", page + "");
        // Example: a refresh runs with generation 1, then another pull makes it 2. The first
        // response then fails the check and is dropped, and refreshPending stays true until the
        // second one answers.
        final int gen = generation;
        final boolean refreshing = isRefreshing;
        RetrofitManager
                .create(ApiService.class)
                .getCircleList(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<CircleListBean>>>() {
                    @Override
                    public void accept(BaseResult<List<CircleListBean>> listBaseResult) {
                        mView.hideLoading();
                        // The loading indicator is hidden before the generation check, so it is
                        // hidden for dropped responses too.
                        if (gen != generation) return;
                        if (refreshing) refreshPending = false;
                        mView.onListLoaded(listBaseResult.getCode(), listBaseResult.getMsg(), refreshing ? 1 : 3, listBaseResult.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        if (gen != generation) return;
                        if (refreshing) refreshPending = false;
                        // Example: a failed request for page 3 sets page back to 2, so the next
                        // loadMore asks for page 3 again.
                        if (!refreshing) page--;
                        // Failures go out as code 88 with an empty list; the load type is 2 for a
                        // refresh and 4 for load-more.
                        mView.onListLoaded(88, "获取列表数据失败", refreshing ? 2 : 4, new ArrayList<CircleListBean>());
                    }
                });
    }
}
