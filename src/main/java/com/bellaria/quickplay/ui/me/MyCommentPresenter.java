/*
 * Loads the user's own comments one page at a time and deletes a single comment. loadComments
 * sends the page counter as "p" with the token; refresh and loadNextPage set the counter and the
 * refresh flag before calling it. Results go to showComments with mode 1 after a refresh and 3
 * after a next page. A failed next page steps the counter back and sends mode 4. deleteComment
 * sends the id stored by setCid and, on success, tells the view which position to remove.
 */
package com.bellaria.quickplay.ui.me;

import android.annotation.SuppressLint;
import android.util.Log;

import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BConsumer;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.MyCommentBean;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class MyCommentPresenter extends BasePresenter<MyCommentContract.View2> implements MyCommentContract.Presenter {
    private int page = 1;
    /**
     * setCid must store the target id before deleteComment, which sends whatever value is held.
     */
    private String cid;
    /**
     * False at start, so a loadComments call made before any refresh treats failures like a next
     * page.
     */
    private boolean refreshing;

    @SuppressLint("CheckResult")
    public void deleteComment(int position) {
        Map<String,String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("cid",cid);
        RetrofitManager.
                create(ApiService.class)
                .delMyComment(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult>(mView) {
                    @Override
                    public void accept(BaseResult result) {
                        // BConsumer's accept runs first; only code 200 then removes the item in
                        // the view.
                        super.accept(result);
                        if (result.getCode() == 200) {
                            // The position is never sent to the server; it is only handed back to
                            // the view.
                            mView.onCommentDeleted(position);
                            LogHelper.logErrorMessage("删除成功");
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object t) {
                        handleError((Throwable)t);
                    }
                    public void handleError(Throwable t) {
                        t.getMessage();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void loadComments() {
        Map<String,String> params = NetDefaultParam.getDefaultParam();
        params.put("p", page+"");
        params.put("token", UserPrefs.getUserToken());
        RetrofitManager.
                create(ApiService.class).
                getMyCommentList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<List<MyCommentBean>>>(mView) {
                    @Override
                    public void accept(BaseResult<List<MyCommentBean>> result) {
                        super.accept(result);
                        // Code 200 reports mode 1 or 3. During a refresh, any other code makes no
                        // showComments call, and only hideLoading follows.
                        if (result.getCode() == 200) {
                            int mode = refreshing?1:3;
                            mView.showComments(result.getData(), mode);
                        } else if (!refreshing) {
                            // A failed page steps back and gets the retry footer.
                            page--;
                            mView.showComments(null, 4);
                        }
                    // hideLoading runs after every result, success or not.
                    mView.hideLoading();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object t) {
                        handleError((Throwable)t);
                    }
                    public void handleError(Throwable t) {
                        // String.valueOf keeps a null message from failing the log call; it is
                        // logged as "null".
                        Log.d("tag111",String.valueOf(t.getMessage()));
                        mView.hideLoading();
                        // A failed refresh only hides loading. A failed next page rolls back, e.g.
                        // page 3 returns to 2, and shows mode 4.
                        if (!refreshing) {
                            page--;
                            mView.showComments(null, 4);
                        }
                    }
                });
    }
     public void loadNextPage() {
        // The counter advances before the request; a failed page steps it back.
        this.page = this.page+1;
        this.refreshing=false;
        loadComments();
    }
    public void refresh(){
        // Page 1 and the flag are set before showLoading and the request, so the result reports
        // mode 1.
        this.page=1;
        this.refreshing=true;
        mView.showLoading();
        loadComments();
    }
    public void setCid(String cid){
        this.cid = cid;
    }
}
