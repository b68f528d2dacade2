/*
 * Loads the shop goods list page by page, loads shop tips and redeems a chosen good, reporting
 * each outcome to a ShopView. Paging lives in the page and isRefresh fields. refreshShopList
 * resets to page 1 and shows loading, and loadNextPage advances one page. Both then call
 * loadShopList, whose callbacks read these fields to pick the display mode or to roll the page
 * back on failure. exchangeGood reads the good's id, so setSelectedGood must run before it.
 */
package com.bellaria.quickplay.ui.me;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BConsumer;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.ShopTipsBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.IntegerShopBean;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class ShopPresenter extends BasePresenter<ShopContract.ShopView> implements ShopContract.ShopPresenterContract {

    /**
     * Requested as "p"; loadNextPage raises it, refreshShopList resets it, and a failed next-page
     * load lowers it again.
     */
    private int page = 1;
    /**
     * True for a refresh and false for a next-page load; it picks mode 1 or 3 on success and
     * decides whether a failure rolls the page back.
     */
    private boolean isRefresh;
    /**
     * The good to redeem; exchangeGood reads its id with no null check.
     */
    IntegerShopBean selectedGood;

    @SuppressLint("CheckResult")
    public void loadShopList() {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("p", page + "");
        RetrofitManager.create(ApiService.class)
                .getIntegerShopList(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<List<IntegerShopBean>>>(mView) {
                    @Override
                    public void accept(BaseResult<List<IntegerShopBean>> result) {
                        super.accept(result);
                        if (result.getCode() == 200) {
                            // 1 after a refresh from the first page, 3 after loading a further page
                            int mode = isRefresh ? 1 : 3;
                            List<IntegerShopBean> data = result.getData();
                            mView.showShopList(data, mode);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        // The spinner stops, a failed load-more keeps its retry footer, and the page
                        // raised by loadNextPage is given back so it is asked for again.
                        String str = e.getMessage();
                        // For example, if page 3 fails, page drops back to 2, so the next
                        // loadNextPage asks for 3 again; page 1 is never lowered.
                        if (!isRefresh && page > 1) {
                            page--;
                        }
                        mView.hideLoading();
                        if (!isRefresh) {
                            // A failed refresh skips this and only hides loading and shows the
                            // error.
                            mView.showShopList(null, 4);
                        }
                        mView.showFailed(str);
                    }

                });
    }

    /**
     * Raises page before the request, and the cleared flag makes the success callback pass mode 3.
     */
    public void loadNextPage() {
        page++;
        isRefresh = false;
        loadShopList();
    }

    /**
     * Resets paging before the request, so a refresh always asks for page 1 and is shown with mode
     * 1.
     */
    public void refreshShopList() {
        page = 1;
        isRefresh = true;
        mView.showLoading();
        loadShopList();
    }

    public void setSelectedGood(IntegerShopBean selectedGood) {
        this.selectedGood = selectedGood;
    }

    @SuppressLint("CheckResult")
    public void exchangeGood() {

        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserPrefs.getUserToken());
        map.put("good_id", selectedGood.getId());
        RetrofitManager.create(ApiService.class)
                .bugFromIntegerShop(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult>(mView) {
                    @Override
                    public void accept(BaseResult result) {
                        super.accept(result);
                        // Both branches show the server's message, through showExchangeSuccess on
                        // 200 and through showFailed otherwise; a transport error goes to
                        // showFailed with the exception message.
                        if (result.getCode() == 200) {
                            mView.showExchangeSuccess(result.getMsg().toString());
                        }else {
                            mView.showFailed(result.getMsg().toString());
                        }

                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        mView.showFailed(e.getMessage());
                    }

                });
    }

    /**
     * Fetches the tips with no parameters, not even the default map; success shows them, while
     * non-200 replies and transport failures are only logged.
     */
    @SuppressLint("CheckResult")
    public void loadShopTips() {
        RetrofitManager.create(ApiService.class)
                .getShopTips()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleResult((BaseResult<ShopTipsBean>) o);
                    }

                    public void handleResult(BaseResult<ShopTipsBean> result) {
                        if (result.getCode() == 200) {
                            mView.showShopTips(result.getData());
                        }else {
                            LogHelper.logMessage(result.getMsg().toString());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                       LogHelper.logMessage("获取数据异常");
                    }
                });
    }
}
