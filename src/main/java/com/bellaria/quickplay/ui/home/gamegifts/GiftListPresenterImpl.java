/*
 * Fetches paged gift lists for two tabs, claims gifts and loads gift details, and sends each
 * result to the view. Each tab keeps its own page counter and refresh flag. The refresh and
 * load-more methods set these and then call requestGiftList, whose callbacks read them back to
 * pick the refresh state and to step the page back on failure. The value from setCategoryId goes
 * into every list request as cid, and every request is tied to the view's lifetime through
 * bindToLife.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.AppConfig;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.GiftCenterMenuBean;
import com.bellaria.quickplay.bean.GiftDetailBean;
import com.bellaria.quickplay.bean.GiftListBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.GameObserver;
import com.bellaria.quickplay.net.bean.TakeGiftBean;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.Map;

public class GiftListPresenterImpl extends BasePresenter<GiftListContract2.GiftListView> implements GiftListContract2.GiftListPresenter {

    /**
     * Sent as the cid parameter of every list request; it stays unset until setCategoryId is
     * called.
     */
    private String categoryId;
    /**
     * Page counter of the type-0 tab, starting at 1; a failed load-more steps it back.
     */
    private int pageIndex = 1;
    private int secondPageIndex = 1;
    /**
     * The callback reads these flags when the reply arrives, not when the request was sent, so a
     * later call made before the reply changes the state the view gets.
     */
    private boolean isRefreshing;
    private boolean isRefreshingSecondTab;

    public void setCategoryId(String id) {
        categoryId = id;
    }

    public void refreshGiftList() {
        pageIndex = 1;
        isRefreshing = true;
        // The first tab asks for type 0 with a page size of 3, while the second tab uses
        // AppConfig.PAGE_SIZE.
        requestGiftList(0, pageIndex, 3);
    }

    public void loadMoreGiftList() {
        // The counter is raised before the request goes out, and onFailure lowers it again, so a
        // retry asks for the same page.
        pageIndex++;
        isRefreshing = false;
        // Only the first tab's load-more shows the loading indicator, but both callbacks hide it
        // in every case.
        mView.showLoading();
        requestGiftList(0, pageIndex, 3);
    }

    public void refreshSecondGiftList() {
        secondPageIndex = 1;
        isRefreshingSecondTab = true;
        requestGiftList(1, secondPageIndex, AppConfig.PAGE_SIZE);
    }

    public void loadMoreSecondGiftList() {
        secondPageIndex++;
        isRefreshingSecondTab = false;
        requestGiftList(1, secondPageIndex, AppConfig.PAGE_SIZE);
    }


    /**
     * type picks the tab (1 is the second tab, any other value the first), r carries the page size
     * and p the page number.
     */
    @SuppressLint("CheckResult")
    public void requestGiftList(int type, int page, int pageSize) {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("token", UserPrefs.getUserToken());
        param.put("cid", categoryId);
        param.put("type", String.valueOf(type));
        param.put("r", String.valueOf(pageSize));
        param.put("p", String.valueOf(page));
        RetrofitManager.create(ApiService.class).getGiftList(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        handleGiftList((GiftListBean) data);
                    }

                    private void handleGiftList(GiftListBean giftListBeans) {
                        mView.hideLoading();
                        // 1 for a refresh, 3 for a loaded page
                        int refreshState = isRefreshing ? 1 : 3;
                        // For type 1 the second tab's flag decides instead, so a load-more of page
                        // 2 on that tab reports state 3.
                        if (type == 1) {
                            refreshState = isRefreshingSecondTab ? 1 : 3;
                        }
                        mView.showGiftList(giftListBeans, refreshState, type);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        mView.hideLoading();
                        // A failed load-more steps its tab's page back so the same page is asked for again.
                        if (page > 1) {
                            if (type == 1) {
                                // The page is stepped back only while it still equals the tab's
                                // counter: if a refresh has already reset the counter to 1, a late
                                // failure for page 2 leaves it alone.
                                if (page == secondPageIndex) {
                                    secondPageIndex--;
                                }
                            } else if (page == pageIndex) {
                                pageIndex--;
                            }
                        }
                        // A null list with state 0 tells the view that this tab's load failed.
                        mView.showGiftList(null, 0, type);
                    }
                });
    }

    /**
     * 领取礼包
     */
    @SuppressLint("CheckResult")
    public void takeGift(String giftId, int position, BaseQuickAdapter adapter) {
        // Claims a gift and reports the result with the row position and adapter, so the view can
        // update that row.
        mView.showLoading();
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("token", UserPrefs.getUserToken());
        param.put("gift_id", giftId);
        RetrofitManager.create(ApiService.class).takeGifts(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        handleTakeGift((TakeGiftBean) data);
                    }

                    private void handleTakeGift(TakeGiftBean takeGiftBean) {
                        mView.hideLoading();
                        mView.showTakeGiftResult(takeGiftBean, position,adapter);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.hideLoading();
                        super.onFailure(code, msg);
                        // Code 1032 sends the user to login. Code 1014 removes the row unless its
                        // pay_condition is "1". The adapter's items are cast to
                        // GiftCenterMenuBean, so this branch expects an adapter of that item type
                        // and a position that still points at the claimed gift.
                        if (code == 1032){
                            mView.toBaseLogin(null);
                        }else if (code == 1014) {
                            if (!"1".equals(((GiftCenterMenuBean)adapter.getData().get(position)).getGiftBean().pay_condition)){
                                adapter.getData().remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Shows no loading indicator and reports only success. Its onFailure is empty and does not
     * call super.onFailure, unlike the other two requests.
     */
    public void requestGiftDetail(String giftId, BaseQuickAdapter adapter, int position) {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("giftbag_id", giftId);
        param.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class).getGiftDetail(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        handleGiftDetail((GiftDetailBean) data);
                    }

                    private void handleGiftDetail(GiftDetailBean detailBean) {
                        mView.showGiftDetail(adapter, position, detailBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }
}
