/*
 * Fetches H-coin data from ApiService through Retrofit and RxJava and pushes each outcome to
 * HBiView: a guide list, a paged detail list, a sign-in list and the sign-in action. Every request
 * starts from the default parameters plus the stored user token, runs through the shared
 * schedulers, and is bound to the view's lifecycle before subscribing. The page and isRefresh
 * fields are shared between reload/loadNextPage and the detail callbacks. Those callbacks read the
 * fields when the response arrives, not when the request was sent.
 */
package com.bellaria.quickplay.ui.me.hbi;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.GetHBiBean;
import com.bellaria.quickplay.bean.HBiDetailBean;
import com.bellaria.quickplay.bean.SignBean;
import com.bellaria.quickplay.bean.SignListBean;
import com.bellaria.quickplay.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class HBiPresenter extends BasePresenter<HBiContract.HBiView> implements HBiContract.HBiPresenterContract {

    /**
     * One-based page number sent as "p". reload sets it to 1, loadNextPage steps it forward, and a
     * failed load-more steps it back.
     */
    private int page;
    /**
     * True after reload and false after loadNextPage. It picks the load type reported to the view
     * and decides whether a failure rolls page back.
     */
    private boolean isRefresh;

    @SuppressLint("CheckResult")
    public void loadGuide() {
        Map<String, String> paramMap = NetDefaultParam.getDefaultParam();
        paramMap.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .getHBi(paramMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                               @Override
                               public void accept(Object t) {
                                   handleResult((BaseResult<List<GetHBiBean>>) t);
                               }

                               public void handleResult(BaseResult<List<GetHBiBean>> result) {
                                   mView.hideLoading();
                                   mView.showHBiList(result.getCode(), result.getMsg(), result.getData());
                               }
                           }
                        , new Consumer() {
                            @Override
                            public void accept(Object t) {
                                handleError((Throwable) t);
                            }

                            public void handleError(Throwable throwable) {
                                mView.hideLoading();
                                // A network error is turned into code 404 with a fixed message and
                                // null data, so the view cannot tell it apart from a server reply
                                // carrying 404.
                                mView.showHBiList(404, "获取指南失败", null);
                            }
                        });
    }

    /**
     * Resets to the first page. A refresh never rolls page back, so success reports type 1 and
     * failure type 2 while page stays at 1.
     */
    public void reload() {
        page = 1;
        isRefresh = true;
        loadHBiDetail();
    }

    /**
     * Advances before the request and steps back when it fails. After reload the page is 1, so
     * the first call asks for "p"=2. The result is reported as load type 3, or 4 on failure.
     */
    public void loadNextPage() {
        page++;
        isRefresh = false;
        loadHBiDetail();
    }

    @SuppressLint("CheckResult")
    private void loadHBiDetail() {
        Map<String, String> paramMap = NetDefaultParam.getDefaultParam();
        paramMap.put("token", UserPrefs.getUserToken());
        // Example: after reload then loadNextPage, page is 2 and this sends "p"="2".
        paramMap.put("p", "" + page);
        RetrofitManager.create(ApiService.class)
                .getHBiDetail(paramMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                               @Override
                               public void accept(Object t) {
                                   handleResult((BaseResult<List<HBiDetailBean>>) t);
                               }

                               public void handleResult(BaseResult<List<HBiDetailBean>> result) {
                                   mView.hideLoading();
                                   // Only a load-more gives back its page on a non-200 code. For
                                   // example, page 3 returns 500, page becomes 2, and the next
                                   // loadNextPage asks for 3 again. A non-200 reply is still
                                   // reported as type 1 or 3, so the view must check the code
                                   // itself.
                                   if (result.getCode() != 200 && !isRefresh) {
                                       page--;
                                   }
                                   // load type: 1 after a refresh, 3 after loading more
                                   mView.showHBiDetails(result.getCode(), result.getMsg(), result.getData(), isRefresh ? 1 : 3);
                               }
                           }
                        , new Consumer() {
                            @Override
                            public void accept(Object t) {
                                handleError((Throwable) t);
                            }

                            public void handleError(Throwable throwable) {
                                mView.hideLoading();
                                // Same rollback as a non-200 reply, for transport errors during
                                // load-more.
                                if (!isRefresh) {
                                    page--;
                                }
                                // load type: 2 for a failed refresh, 4 for failed loading more
                                mView.showHBiDetails(404, "获取H币明细失败", null, isRefresh ? 2 : 4);
                            }
                        });
    }

    @SuppressLint("CheckResult")
    public void loadSignList() {
        Map<String, String> paramMap = NetDefaultParam.getDefaultParam();
        // With no token, no request is made and the view gets no callback at all.
        if (UserPrefs.getUserToken().isEmpty()) {
            return;
        }
        paramMap.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .getSignList(paramMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                               @Override
                               public void accept(Object t) {
                                   handleResult((BaseResult<SignListBean>) t);
                               }

                               public void handleResult(BaseResult<SignListBean> result) {
                                   // Code 200 opens the sign dialog with the data, and 1032 routes
                                   // to onLoginRequired. Any other code shows the server message.
                                   // Unlike the list loads, no path here calls hideLoading.
                                   if (result.getCode() == 200) {
                                       mView.showSignDialog(result.getData());
                                   } else if (result.getCode() == 1032) {
                                       mView.onLoginRequired();
                                   } else {
                                       mView.showFailed(result.getMsg().toString());
                                   }
                               }
                           }
                        , new Consumer() {
                            @Override
                            public void accept(Object t) {
                                handleError((Throwable) t);
                            }

                            // A network error here reaches the view through no callback.
                            public void handleError(Throwable throwable) {
                                throwable.getMessage();
                            }
                        });
    }

    @SuppressLint("CheckResult")
    public void sign() {
        Map<String, String> paramMap = NetDefaultParam.getDefaultParam();
        paramMap.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .toSign(paramMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                               @Override
                               public void accept(Object t) {
                                   handleResult((BaseResult<SignBean>) t);
                               }

                               public void handleResult(BaseResult<SignBean> result) {
                                   if (result.getCode() == 200) {
                                       mView.onSignSuccess("" + result.getData().h_coin);
                                   } else {
                                       mView.showFailed(result.getMsg().toString());
                                   }
                               }
                           }
                        , new Consumer() {
                            @Override
                            public void accept(Object t) {
                                handleError((Throwable) t);
                            }

                            public void handleError(Throwable throwable) {
                            }
                        });
    }

}
