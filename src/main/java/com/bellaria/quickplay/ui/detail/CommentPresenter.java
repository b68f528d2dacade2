/*
 * Loads a game's comments page by page and sends like and dislike requests for single comments,
 * passing page results to a CommentView. setGameId must run before any load, since loadComments
 * puts gameId into every request. refreshComments resets page to 1 and sets isRefresh, while
 * loadMoreComments advances page first; both end in loadComments, whose callbacks read isRefresh
 * to pick the type code given to showComments and step page back when a page fails. The like and
 * dislike calls share no state with the paging.
 */
package com.bellaria.quickplay.ui.detail;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.GameDetailComment;
import com.bellaria.quickplay.ui.detail.DetailContract.CommentPresenterContract;
import com.bellaria.quickplay.ui.detail.DetailContract.CommentView;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.Map;

import io.reactivex.functions.Consumer;

public class CommentPresenter extends BasePresenter<CommentView> implements CommentPresenterContract {

    /**
     * Page number sent as "p". It stays 0 until refreshComments sets it to 1, is raised before
     * each load-more request, and is lowered again when that request fails.
     */
    private int page;
    private String gameId;
    /**
     * True after refreshComments and false after loadMoreComments. The callbacks read it when the
     * response arrives rather than capturing it when the request starts.
     */
    private boolean isRefresh;

    @Override
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @SuppressLint("CheckResult")
    public void loadComments() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("p", String.valueOf(page));
        params.put("r", "10");
        params.put("token", UserPrefs.getUserToken());
        params.put("game_id", gameId);
        RetrofitManager.create(ApiService.class)
                .getGameDetailComment(params)
                .compose(RxSchedulers.<BaseResult<GameDetailComment>>applySchedulers())
                .compose(mView.<BaseResult<GameDetailComment>>bindToLife())
                .subscribe(new Consumer<BaseResult<GameDetailComment>>() {
                    @Override
                    public void accept(BaseResult<GameDetailComment> new_msg) {
                        handleResult(new_msg);
                    }

                    void handleResult(BaseResult<GameDetailComment> new_msg) {
                        new_msg.getCode();
                        if (new_msg.getCode() == 200) {
                            // Type codes for showComments are 1 for a refreshed page and 3 for an
                            // appended page on success. The failure paths below use 2 and 4 for
                            // the same two cases.
                            int type = isRefresh ? 1 : 3;
                            if (mView != null) {
                                mView.showComments(new_msg.getData(), type);
                            }
                        } else {
                            // A non-200 code is a failed page, as in handleError below.
                            page--;
                            if (mView != null) {
                                mView.showComments(null, isRefresh ? 2 : 4);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }

                    void handleError(Throwable throwable) {
                        throwable.getMessage();
                        // The page steps back, so the retry asks for the same page again.
                        page--;
                        if (mView != null) {
                            mView.showComments(null, isRefresh ? 2 : 4);
                        }
                    }
                });
    }

    @Override
    public void loadMoreComments() {
        // The page moves on before the request; a failed request steps it back.
        page++;
        // Clearing the flag makes the response show as appended (3) or as a failed appended page
        // (4).
        isRefresh = false;
        loadComments();
    }

    @SuppressLint("CheckResult")
    @Override
    public void likeComment(String id, final int position) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("comment_id", id);
        params.put("token", UserPrefs.getUserToken());
        params.put("status", "1");
        RetrofitManager.create(ApiService.class)
                .commentZan(params)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult new_msg) {
                        handleResult(new_msg);
                    }

                    void handleResult(BaseResult new_msg) {
                        new_msg.getMsg().toString();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }

                    void handleError(Throwable throwable) {
                        LogHelper.logErrorMessage("网络异常");
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void dislikeComment(String id, int position) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("comment_id", id);
        params.put("token", UserPrefs.getUserToken());
        params.put("status", "1");
        RetrofitManager.create(ApiService.class)
                .commentCai(params)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult new_msg) {
                        handleResult(new_msg);
                    }

                    void handleResult(BaseResult new_msg) {
                        new_msg.getMsg().toString();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }

                    void handleError(Throwable throwable) {
                        LogHelper.logErrorMessage("网络异常");
                    }
                });
    }

    @Override
    public void refreshComments() {
        // Resets paging to the first page, so the next loadMoreComments asks for page 2.
        page = 1;
        isRefresh = true;
        if (mView != null) {
            // Only a refresh shows the loading state; loadMoreComments goes straight to the
            // request.
            mView.showLoading();
        }
        loadComments();
    }
}
