/*
 * Loads three paged lists for a user (rends, invitations and comments) and deletes an item,
 * reporting each outcome to the bound View2. Each list keeps its own page number and refresh flag.
 * The load methods reset the page to 1, the load-more methods advance it, and a private request
 * method sends that page as "p". Every success and error callback hides loading and passes a mode
 * to the view: 1 after a refresh, 2 for a failed refresh, 3 after a load-more, 4 for a failed
 * load-more. Errors never reach the view as exceptions; they become code 404 with a fixed message.
 */
package com.bellaria.quickplay.ui.me.personal;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.CircleListBean;
import com.bellaria.quickplay.bean.MyRendBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.Dynamyic;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class MyDynamicPresenter extends BasePresenter<PersonalContract.View2> implements PersonalContract.Presenter {

    /**
     * Page sent as "p" for rends. It starts at 0, so a load-more before any refresh asks for page
     * 1.
     */
    private int  rendPage;
    /**
     * True when the last rend call was a refresh. The callbacks read it when the response arrives,
     * not when the request was sent, and it picks mode 1/2 rather than 3/4.
     */
    private boolean rendRefresh;

    /**
     * Invitation paging state, kept apart from the rend state so the two lists page on their own.
     */
    private int  invitePage;
    private boolean inviteRefresh;

    /**
     * Comment paging state, used the same way. Comment requests carry no type parameter.
     */
    private int  commentPage;
    private boolean commentRefresh;


    /**
     * A refresh starts over at page 1, and the view gets mode 1 on success or 2 on failure.
     */
    @Override
    public void loadRends(String account, String type) {
        rendPage = 1;
        rendRefresh = true;
        requestRends(account, type);
    }


    @Override
    public void loadMoreRends(String account, String type) {
        // The page advances before the request goes out; a failed load-more steps it back.
        rendPage++;
        rendRefresh = false;
        requestRends(account, type);
    }


    /**
     * Same reset as loadRends, for the invitation list that is shown through showCircleList.
     */
    @Override
    public void loadInvitations(String account, String type) {
        invitePage = 1;
        inviteRefresh = true;
        requestInvitations(account, type);
    }


    @Override
    public void loadMoreInvitations(String account, String type) {
        // The page advances before sending and steps back when it fails, the same as for rends.
        invitePage++;
        inviteRefresh = false;
        requestInvitations(account, type);
    }


    @Override
    public void loadComments(String account) {
        commentPage = 1;
        commentRefresh = true;
        requestComments(account);
    }


    /**
     * Advances the comment page. For example, after a refresh (page 1) this asks for page 2. If
     * that fails, the error path returns the page to 1, so the next try asks for page 2 again.
     */
    @Override
    public void loadMoreComments(String account) {
        commentPage++;
        commentRefresh = false;
        requestComments(account);
    }

    /**
     * Shows loading first so both callbacks can hide it. The server's own code and message are
     * passed through, while a request error is reported as 404 with a fixed text.
     */
    @SuppressLint("CheckResult")
    @Override
    public void deleteDynamic(String account, String type, String delId) {
        mView.showLoading();
        // Default request parameters plus the account, the type and the id of the item to delete.
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("account", account);
        map.put("type",type);
        map.put("del_id",delId);
        RetrofitManager.create(ApiService.class)
                .delDynamic(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult tResult) throws Exception {
                        mView.hideLoading();
                        mView.onDeleteResult(tResult.getCode(),tResult.getMsg());
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onDeleteResult(404,"删除动态失败");
                    }
                });
    }


    /**
     * Sends page rendPage for the given account and type. On success the server's code, message
     * and data go to showRendList unchanged.
     */
    @SuppressLint("CheckResult")
    private void requestRends(String account, String type) {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("account", account);
        map.put("type", type);
        map.put("p", rendPage+"");
        RetrofitManager.create(ApiService.class)
                .getMyRends(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<MyRendBean>>>() {
                    @Override
                    public void accept(BaseResult<List<MyRendBean>> result) {
                        onRendsSuccess(result);
                    }

                    public void onRendsSuccess(BaseResult<List<MyRendBean>> tResult) {
                        mView.hideLoading();
                        // Mode 1 after a refresh, 3 after a load-more.
                        mView.showRendList(tResult.getCode(), tResult.getMsg(), tResult.getData(), rendRefresh ? 1 : 3);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onRendsError(throwable);
                    }

                    public void onRendsError(Throwable throwable) {
                        mView.hideLoading();
                        // Only a load-more rolls its page back, because a refresh is already at
                        // page 1. The error carries null data and mode 2 or 4.
                        if (!rendRefresh) rendPage--;
                        mView.showRendList(404, "获取动态失败", null, rendRefresh ? 2 : 4);
                    }
                });
    }


    /**
     * Mirrors requestRends for invitations, handing CircleListBean items to showCircleList.
     */
    @SuppressLint("CheckResult")
    private void requestInvitations(String account, String type) {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("account", account);
        map.put("type", type);
        map.put("p",invitePage+"");

        RetrofitManager.create(ApiService.class)
                .getMyInvitation(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<CircleListBean>>>() {
                    @Override
                    public void accept(BaseResult<List<CircleListBean>> tResult) {
                        onInvitationsSuccess(tResult);
                    }

                    public void onInvitationsSuccess(BaseResult<List<CircleListBean>> tResult) {
                        mView.hideLoading();
                        mView.showCircleList(tResult.getCode(), tResult.getMsg(), tResult.getData(), inviteRefresh ? 1 : 3);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onInvitationsError(throwable);
                    }

                    public void onInvitationsError(Throwable throwable) {
                        mView.hideLoading();
                        if (!inviteRefresh) invitePage--;
                        mView.showCircleList(404, "获取帖子失败", null, inviteRefresh ? 2 : 4);
                    }
                });
    }


    /**
     * Comments are fetched by account and page only, and the results go to showDynamicList as
     * Dynamyic items.
     */
    @SuppressLint("CheckResult")
    private void requestComments(String account) {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("account", account);
        map.put("p", commentPage+"");
        RetrofitManager.create(ApiService.class)
                .getMyComment(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<Dynamyic>>>() {
                    @Override
                    public void accept(BaseResult<List<Dynamyic>> tResult) {
                        onCommentsSuccess(tResult);
                    }

                    public void onCommentsSuccess(BaseResult<List<Dynamyic>> tResult) {
                        mView.hideLoading();
                        mView.showDynamicList(tResult.getCode(), tResult.getMsg(), tResult.getData(), commentRefresh ? 1 : 3);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onCommentsError(throwable);
                    }

                    public void onCommentsError(Throwable throwable) {
                        mView.hideLoading();
                        // Same rollback and 2/4 mode as the other two lists.
                        if (!commentRefresh) commentPage--;
                        mView.showDynamicList(404, "获取评论失败", null, commentRefresh ? 2 : 4);
                    }
                });
    }
}
