/*
 * Drives a paged game search and a reserve/cancel-reserve toggle for a result list, sending each
 * request through the shared API service and reporting back to the bound search view. refresh and
 * loadMore set the page number and the isRefresh flag, then call loadNewGames, which reads both
 * when it builds the request and when it passes results to the view. checkBindPhoneAndOpen gates
 * the toggle: it asks whether the account has a bound phone, then either calls updateNoticeStatus
 * directly or hands the same arguments to the view's bind-phone dialog. Every request is tied to
 * the view's lifecycle through bindToLife.
 */
package com.bellaria.quickplay.ui.newservice.newgame;

import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BConsumer;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.NewGameBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.CheckIsBindPhoneBean;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class NewGamePresenter2 extends BasePresenter<NewGameSearchContract.SearchView> implements NewGameSearchContract.SearchPresenter {
    boolean isRefresh;
    /**
     * Page number sent as "p". It starts at 1, refresh resets it to 1, and loadMore raises it by
     * one before its request.
     */
    private int page = 1;
    private String keyword;

    /**
     * Keyword sent with every search request, so set it before calling refresh if the first page
     * should use it.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void loadNewGames() {
        // The query is the default parameters plus the token, a fixed status of 1, the current
        // page and the keyword, so page and keyword must already hold the wanted values.
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserPrefs.getUserToken());
        map.put("status", 1 + "");
        map.put("p", page + "");
        map.put("keyword", keyword);
        RetrofitManager.create(ApiService.class)
                .getNewGameBean(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<List<NewGameBean>>>(mView) {
                    @Override
                    public void accept(BaseResult<List<NewGameBean>> newGameBeanBaseResult) {
                        super.accept(newGameBeanBaseResult);
                        // Only a 200 code delivers results. Any other code skips straight to
                        // hiding the loading state.
                        if (newGameBeanBaseResult.getCode() == 200) {
                            // Type is 1 after refresh and 3 after loadMore, which lets the view
                            // tell a new first page from appended results. For example, refresh
                            // then loadMore delivers page 1 with type 1 and page 2 with type 3.
                            int type = isRefresh ? 1 : 3;
                            List<NewGameBean> data = newGameBeanBaseResult.getData();
                            mView.showSearchResults(data, type);
                        }
                        // Runs on every response that reaches this consumer, including non-200
                        // codes, so the indicator shown by refresh is cleared either way.
                        mView.hideLoading();
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object e) {
                        onError((Throwable) e);
                    }

                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void refresh() {
        // Page is reset before the call so that the request asks for page 1.
        page = 1;
        isRefresh = true;
        mView.showLoading();
        loadNewGames();
    }

    @Override
    public void loadMore() {
        // The page is raised before the request, so the first loadMore after refresh asks for page
        // 2.
        page++;
        isRefresh = false;
        loadNewGames();
    }


    /**
     * 选较是否绑定手机号
     */
    @Override
    public void checkBindPhoneAndOpen(NewGameSearchFragment.SearchGameAdapter adapter, String dataBean, int status, int index) {
        // Only the token is added here, and the answer decides whether the notice toggle can go
        // ahead.
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .checkBindPhone(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<CheckIsBindPhoneBean>>(mView) {
                    @Override
                    public void accept(BaseResult<CheckIsBindPhoneBean> stringBaseResult) {
                        super.accept(stringBaseResult);
                        if (stringBaseResult.getCode() == 200) {
                            // A value of 1 runs the toggle at once. Any other value instead passes
                            // the same adapter, id, status and index to the view's bind-phone
                            // dialog.
                            if (stringBaseResult.getData().getIs_band_phone() == 1) {
                                updateNoticeStatus(adapter, dataBean, status, index);
                            } else {
                                mView.showBindPhoneDialog(adapter, dataBean, status, index);
                            }
                        }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object e) {
                        onError((Throwable) e);
                    }

                    public void onError(Throwable e) {
                        e.getMessage();
                        LogHelper.logErrorMessage("网络异常");
                    }
                });
    }

    /**
     * 预约和取消预约
     */
    @Override
    public void updateNoticeStatus(NewGameSearchFragment.SearchGameAdapter adapter, String dataBean, int newNoticeStatus, final int index) {
        // status is the item's current notice state, and the request sends its opposite.
        final int status = newNoticeStatus;
        Map<String, String> postBody = NetDefaultParam.getDefaultParam();
        // This flips the state: a current status of 1 sends 0, and any other value, such as 0,
        // sends 1.
        postBody.put("status", (1 == status ? 0 : 1) + "");
        // dataBean is a plain string used as the server id, not a bean object.
        postBody.put("server_id", dataBean);
        postBody.put("token", UserPrefs.getUserToken());
        postBody.put("type", "1");
        RetrofitManager.create(ApiService.class)
                .notice(postBody)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult>(mView) {
                    @Override
                    public void accept(BaseResult data) {
                        super.accept(data);
                        if (data.getCode() == 200) {
                            // On a 200 code the view receives the same flipped value as a string
                            // for the row at index. For example, status 1 gives "0".
                            mView.updateNoticeStatus(adapter, index, (1 == status ? 0 : 1) + "");
                        }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object e) {
                        onError((Throwable) e);
                    }

                    public void onError(Throwable e) {
                        e.getMessage();
                    }
                });
    }
}
