/*
 * Fetches the user's points data with the stored token and passes each result to the view: points
 * info, the sign-in list, a sign-in action, a remark list and a paged points list. Every call runs
 * on the schedulers from RxSchedulers and is bound to the view's life cycle. Only the points list
 * keeps state, a page counter and a refresh flag, which refreshIntegers and loadMoreIntegers set
 * before calling loadIntegerList. Most error handlers leave the view untouched; the points list
 * reports failures through its mode values.
 */
package com.bellaria.quickplay.ui.me;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BConsumer;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.SignListBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.IntegerAndPtbInfo;
import com.bellaria.quickplay.net.bean.IntegerBean;
import com.bellaria.quickplay.net.bean.MyIntegerRemarkBean;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class IntegerPresenter2 extends BasePresenter<IntegerContract.View2> implements IntegerContract.Presenter {
    /**
     * Page sent as "p" by loadIntegerList; starts at 1.
     */
    private int page =1;
    /**
     * Starts true, so a loadIntegerList call made before any refresh or load-more reports its page
     * with mode 1, or 2 on error.
     */
    private boolean refreshing = true;

    public void loadIntegerInfo(){
        // Only the default parameters and the token are sent; points info has no page.
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        RetrofitManager
                .create(ApiService.class)
                .getIntegerAndPTBInfo(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<IntegerAndPtbInfo>>(mView) {
                    @Override
                    public void accept(BaseResult<IntegerAndPtbInfo> t) {
                        // BConsumer's own accept runs first with the whole result; only a code 200
                        // then passes the info data to the view.
                        super.accept(t);
                        if (t.getCode()==200){
                            mView.showIntegerInfo(t.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    public void handleError(Throwable t) {

                    }
                });
    }

    @SuppressLint("CheckResult")
    public void loadSignList(){
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token",UserPrefs.getUserToken());
        RetrofitManager.
                create(ApiService.class)
                .getSignList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<SignListBean>>(mView) {
                    @Override
                    public void accept(BaseResult<SignListBean> t) {
                        // Same pattern: after BConsumer's accept, only code 200 sends the sign-in
                        // list on.
                        super.accept(t);
                        if (t.getCode()==200){
                            mView.showSignList(t.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    public void handleError(Throwable t) {
                        // The error's message is read but not used, so the view gets no call.
                        t.getMessage();
                    }
                });
    }

    //签到

    @SuppressLint("CheckResult")
    public void signIn() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        RetrofitManager.
                create(ApiService.class)
                .toSign(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult>(mView) {
                    @Override
                    public void accept(BaseResult t) {
                        super.accept(t);
                        if (t.getCode()==200){
                            // A successful sign-in hands the server's message text to
                            // showSignSuccess.
                            mView.showSignSuccess(t.getMsg().toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    public void handleError(Throwable t) {
                    }
                });
    }

    //留言
    @SuppressLint("CheckResult")
    public void loadRemarks () {
        Map<String,String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        RetrofitManager.
                create(ApiService.class)
                .getMyIntegerRemarkList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object t) {
                        handleResult((BaseResult<List<MyIntegerRemarkBean>>)t);
                    }
                    public void handleResult(BaseResult<List<MyIntegerRemarkBean>> result) {
                        // Code 200 shows the remarks, and 1032 shows the server message through
                        // showRemarkError; any other code makes no view call.
                        int code = result.getCode();
                        if (code == 200) {
                            List<MyIntegerRemarkBean> data = result.getData();
                            mView.showRemarks(data);
                        }else if (code == 1032){
                            mView.showRemarkError(result.getMsg().toString());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object t) {
                        handleError((Throwable)t);
                    }
                    public void handleError(Throwable t) {
                    }
                });
    }
    //积分

    @SuppressLint("CheckResult")
    public void loadIntegerList() {
        Map<String,String> params = NetDefaultParam.getDefaultParam();
        // The page value is read when the request is built, so loadMoreIntegers must raise it
        // before calling here.
        params.put("p", page+"");
        params.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .getIntegerBean(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object t) {
                        handleResult((BaseResult<List<IntegerBean>>)t);
                    }

                    public void handleResult(BaseResult<List<IntegerBean>> result) {
                        if (result.getCode() == 200) {
                            // Mode 1 follows a refresh and 3 a load-more; a non-200 code makes no
                            // view call.
                            int mode = refreshing?1:3;
                            mView.showIntegerList(result.getData(), mode);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object t) {
                        handleError((Throwable)t);
                    }
                    public void handleError(Throwable t) {
                        // The page steps back, so the retry asks for the same page again.
                        page--;
                        // Failure modes mirror the success ones: 2 when refreshing, 4 after a
                        // load-more, always with null data.
                        mView.showIntegerList(null, refreshing?2:4);
                    }
                });
    }

    public void loadMoreIntegers() {
        // The counter advances before the request; a failed request steps it back.
        page=page+1;
        // Clearing the flag makes the next result report mode 3, or 4 on error.
        refreshing=false;
        loadIntegerList();
    }
    public void refreshIntegers(){
        // Page 1 and the flag are set before showLoading and the request, so the request sends p=1
        // and its result reports mode 1.
        page=1;
        refreshing=true;
        mView.showLoading();
        loadIntegerList();
    }
}
