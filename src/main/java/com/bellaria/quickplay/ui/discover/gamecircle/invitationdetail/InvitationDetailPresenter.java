/*
 * Sends the invitation detail screen's network requests and reports each outcome to the attached
 * view. Every method builds a parameter map from the default parameters plus the user token and
 * request-specific keys. It then calls one ApiService endpoint, applies the shared schedulers,
 * ties the stream to the view's lifecycle through bindToLife, and subscribes. The success path
 * passes the server's code to the matching show method, and the error path passes a fixed code and
 * message. mView must be attached before any call, because bindToLife is invoked on it while the
 * chain is assembled.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.invitationdetail;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.InvitationCommentBean;
import com.bellaria.quickplay.bean.InvitationDetailBean;
import com.bellaria.quickplay.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class InvitationDetailPresenter extends BasePresenter<InvitationDetailContract.View> implements  InvitationDetailContract.Presenter {
    /**
     * The returned Disposable is discarded, which this annotation permits; the stream is ended
     * through the view lifecycle binding instead.
     */
    @SuppressLint("CheckResult")
    public void loadInvitationDetail(String postId) {
        // This method does not call showLoading itself, but both result paths call hideLoading.
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("post_id", postId);


        // A server reply that reports failure still arrives in accept, so showDetail has to check
        // the code rather than assume success.
        RetrofitManager.create(ApiService.class)
                .getInvitationDetail(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<InvitationDetailBean>>() {
                    @Override
                    public void accept(BaseResult<InvitationDetailBean> result) {
                        mView.hideLoading();
                        mView.showDetail(result.getCode(),result.getMsg(), result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        // Network or parsing errors use code 88 and pass null data, so the view
                        // must handle a null bean.
                        mView.showDetail(88,"获取详情失败", null);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void loadComments(String postId,int page) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("post_id", postId);
        // The page number is sent as a decimal string; for example, page 2 becomes "2".
        params.put("p",page+"");

        RetrofitManager.create(ApiService.class)
                .getInvitationComments(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<InvitationCommentBean>>() {
                    @Override
                    public void accept(BaseResult<InvitationCommentBean> result) {
                        mView.hideLoading();
                        mView.showComments(result.getCode(),result.getMsg(), result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        // Unlike the detail failure, the comments failure passes an empty bean
                        // instead of null.
                        mView.showComments(88,"获取评论列表失败", new InvitationCommentBean());
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void praiseInvitation(String postId) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("post_id", postId);



        RetrofitManager.create(ApiService.class)
                .priseInvitation(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        mView.hideLoading();
                        // The message is the same fixed text whatever code the server returns, so
                        // the view should decide success from the code alone.
                        mView.showPraiseResult(result.getCode(),"点赞成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        // Request errors report code 404 here; the same code is used on the error
                        // path of every method below.
                        mView.showPraiseResult(404,"点赞失败");
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void praiseComment(String commentId, int position) {
        // Loading is shown here and hidden on both outcomes.
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        // Comment praise is keyed only by comment_id, with no post_id.
        params.put("comment_id", commentId);



        RetrofitManager.create(ApiService.class)
                .priseComment(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        mView.hideLoading();
                        // position is captured from the parameter and returned unchanged, so the
                        // view can update the row that was tapped.
                        mView.showCommentPraiseResult(result.getCode(),"点赞成功",position);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        mView.showCommentPraiseResult(404,"点赞失败", position);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void reportPost(String postId, String reason) {
        mView.showLoading();

        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        // The report endpoint takes the post id under the key "id", not "post_id", and sends the
        // reason string as "type".
        params.put("id", postId);
        params.put("type", reason);
        RetrofitManager.create(ApiService.class)
                .reportPost(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) {
                        mView.hideLoading();
                        mView.showReportResult(baseResult.getCode(),baseResult.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        mView.showReportResult(404,"操作失败");
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void deletePost(String postId) {
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("post_id", postId);

        RetrofitManager.create(ApiService.class)
                .deletePost(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        mView.hideLoading();
                        // The server's own message is forwarded here, unlike the praise methods,
                        // which use fixed text.
                        mView.showDeletePostResult(result.getCode(),result.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        mView.showDeletePostResult(404,"操作失败");
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void deleteComment(String postId,String commentId) {
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("post_id", postId);
        // Deleting a comment sends both the post id and the comment id.
        params.put("comment_id", commentId);

        RetrofitManager.create(ApiService.class)
                .deleteComment(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        mView.hideLoading();
                        mView.showDeleteCommentResult(result.getCode(),result.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        mView.showDeleteCommentResult(404,"操作失败");
                    }
                });
    }
}
