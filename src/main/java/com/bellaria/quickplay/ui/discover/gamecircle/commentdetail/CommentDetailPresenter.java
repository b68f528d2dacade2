/*
 * Sends the comment-detail screen's network requests and passes each outcome back to the attached
 * view. Every request starts from NetDefaultParam's map plus the stored user token and goes
 * through the Retrofit ApiService. Each call is composed with RxSchedulers and the view's
 * bindToLife transformer. A server result goes to one view callback in the result consumer, and a
 * thrown error goes to one callback in the error consumer. The like, delete and report calls show
 * a loading state before the request, so both of their consumers call hideLoading before
 * reporting; loading the detail shows no indicator.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.commentdetail;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.CommentDetailBean;
import com.bellaria.quickplay.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * mView is used when each request is built and again inside every consumer, so a view must be
 * attached before any of these methods is called.
 */
public class CommentDetailPresenter extends BasePresenter<CommentDetailContract.CommentDetailViewContract> implements CommentDetailContract.CommentDetailPresenterContract {


    /**
     * Fetches one page of detail for the comment id. On success onDetailLoaded gets the server's
     * own code, message and data unchanged.
     */
    @SuppressLint("CheckResult")
    public void loadCommentDetail(String id, int page) {
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        // Map.put replaces any same key already in the defaults, so the token, id and page set
        // here take precedence over them.
        defaultParam.put("token", UserPrefs.getUserToken());
        defaultParam.put("id", id);
        // The page is sent as its decimal string, so page 2 becomes "2".
        defaultParam.put("page", page + "");
        RetrofitManager.create(ApiService.class)
                .getCommentDetail(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<CommentDetailBean>>() {
                    @Override
                    public void accept(BaseResult<CommentDetailBean> result) throws Exception {
                        handleResult(result);
                    }

                    private void handleResult(BaseResult<CommentDetailBean> result){
                        mView.onDetailLoaded(result.getCode(), result.getMsg(), result.getData());
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable){
                        // A failed request reports the fixed code 88 and a fixed message with null
                        // data, so onDetailLoaded must accept a null bean.
                        mView.onDetailLoaded(88, "获取失败", null);
                    }

                });
    }

    /**
     * 点赞
     * @param comment_id
     * @param position
     */
    @SuppressLint("CheckResult")
    public void likeComment(String comment_id, final int position) {
        // The loading state is shown before the request is built; each of the two consumers below
        // is responsible for hiding it again.
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("comment_id", comment_id);
        RetrofitManager.create(ApiService.class)
                .priseComment(params)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(
                        new Consumer<BaseResult>() {
                            @Override
                            public void accept(BaseResult result) throws Exception {
                                handleResult(result);
                            }

                            private void handleResult(BaseResult result) {
                                mView.hideLoading();
                                // Success passes the server's code with a fixed success text
                                // rather than the server message. It also passes the caller's list
                                // position so the view can update that row.
                                mView.onLikeResult(result.getCode(), "点赞成功", position);
                            }

                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                handleError(throwable);
                            }

                            private void handleError(Throwable throwable) {
                                mView.hideLoading();
                                // A thrown error is reported as code 404 with the same position,
                                // letting the view tell it apart from a server response by its
                                // code.
                                mView.onLikeResult(404, "点赞失败", position);

                            }
                        }
                );
    }

    /**
     * 删除评论
     * @param post_id
     */
    @SuppressLint("CheckResult")
    public void deleteComment2(String post_id, String comment_id) {
        // Deletion sends both post_id and comment_id. The server's code and message reach
        // onDeleteResult unchanged.
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("post_id", post_id);
        params.put("comment_id", comment_id);
        RetrofitManager.create(ApiService.class)
                .deleteComment(params)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(
                        new Consumer<BaseResult>() {
                            @Override
                            public void accept(BaseResult result) throws Exception {
                                handleResult(result);
                            }

                            private void handleResult(BaseResult result) {
                                mView.hideLoading();
                                mView.onDeleteResult(result.getCode(),result.getMsg());
                            }

                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                handleError(throwable);
                            }

                            private void handleError(Throwable throwable) {
                                mView.hideLoading();
                                // Any thrown error is reported to onDeleteResult as code 404 with
                                // a fixed message.
                                mView.onDeleteResult(404,"操作失败");
                            }
                        }
                );
    }

    /**
     * 举报帖子
     * @param report_id
     */
    @SuppressLint("CheckResult")
    public void reportPost2(String report_id) {
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("id", report_id);
        // The report type is fixed at "2", with report_id sent under the key "id".
        params.put("type", "2");
        RetrofitManager.create(ApiService.class)
                .reportPost(params)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(
                        new Consumer<BaseResult>() {
                            @Override
                            public void accept(BaseResult result) throws Exception {
                                handleResult(result);
                            }

                            private void handleResult(BaseResult result) {
                                mView.hideLoading();
                                // Whatever code the server returns, it goes with its message to
                                // onRequestError, the same callback the error path uses with code
                                // 404.
                                mView.onRequestError(result.getCode(),result.getMsg());
                            }

                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                handleError(throwable);
                            }

                            private void handleError(Throwable throwable) {
                                mView.hideLoading();
                                mView.onRequestError(404,"操作失败");
                            }
                        }
                );
    }




}
