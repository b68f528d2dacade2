/*
 * Pages two lists through one endpoint: gifts with type 0 and 3 per page, and strategies with type
 * 1 and AppConfig.PAGE_SIZE per page. It also loads single gift details and claims gifts for a
 * GiftListView. Each list keeps its own page counter and refresh flag, so the two page
 * independently. loadGifts reads the game id from the view instead of from a field. Results come
 * back through GameObserver's onSuccess and onFailure, or through BaseObserver's onNext when
 * claiming.
 */
package com.bellaria.quickplay.ui.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.AppConfig;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.GiftDetailBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.BaseObserver;
import com.bellaria.quickplay.net.GameObserver;
import com.bellaria.quickplay.net.bean.GameDetailGiftBean;
import com.bellaria.quickplay.ui.detail.DetailContract.GiftListPresenterContract;
import com.bellaria.quickplay.ui.detail.DetailContract.GiftListView;
import com.bellaria.quickplay.util.DeviceUtils;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.List;
import java.util.Map;

public class GiftListPresenter extends BasePresenter<GiftListView> implements GiftListPresenterContract {

    /**
     * Both counters start at 1. Refresh sets them back to 1, and load-more raises them before its
     * request.
     */
    private int giftPage = 1;
    private int strategyPage = 1;
    /**
     * Both flags start true, so a first load made without a refresh still reports type 1.
     */
    private boolean isGiftRefresh = true;
    private boolean isStrategyRefresh = true;

    public void refreshGifts() {
        isGiftRefresh = true;
        giftPage = 1;
        loadGifts(0,giftPage,3);
    }
    public void loadMoreGifts() {
        isGiftRefresh = false;
        giftPage ++;
        // Only gift load-more shows the loading state; refreshes and strategy paging do not.
        mView.showLoading();
        loadGifts(0,giftPage,3);
    }

    public void refreshStrategies() {
        isStrategyRefresh = true;
        strategyPage = 1;
        // Strategies use AppConfig.PAGE_SIZE as their page size, while gifts use 3.
        loadGifts(1,strategyPage,AppConfig.PAGE_SIZE);
    }

    public void loadMoreStrategies() {
        isStrategyRefresh = false;
        strategyPage++;
        loadGifts(1,strategyPage,AppConfig.PAGE_SIZE);
    }

    /**
     * type picks the list (0 for gifts, 1 for strategies) and is sent with page as "p" and
     * pageSize as "r". For example, the second gift page sends type=0, p=2, r=3. The device's
     * unique id also goes out as "pekey".
     */
    public void loadGifts(final int type,int page, int pageSize){
        Map<String,String> params = NetDefaultParam.getDefaultParam();
        params.put("game_id",mView.getGameId());
        params.put("token", UserPrefs.getUserToken());
        params.put("pekey", DeviceUtils.getUniqueId(MyApp.getInstance()));
        params.put("type",String.valueOf(type));
        params.put("p", String.valueOf(page));
        params.put("r", String.valueOf(pageSize));
        RetrofitManager.create(ApiService.class)
                .getGameGiftList(params)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new GameObserver() {
                    @Override
                    public void onSuccess(Object obj) {
                        handleResult((List<GameDetailGiftBean>) obj);
                    }
                    void handleResult(List<GameDetailGiftBean> data) {
                        // The flag is chosen by list: type 0 uses isGiftRefresh and type 1 uses
                        // isStrategyRefresh, giving 1 for a refresh and 3 for a later page. Both
                        // flags are read when the response arrives.
                        int type2 = isGiftRefresh?1:3;
                        if(type == 1){
                            type2 = isStrategyRefresh?1:3;
                        }
                        mView.showGifts(type,data,type2);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // After GameObserver's own failure handling, the view gets a null list
                        // with type 3 for either list.
                        super.onFailure(code, msg);
                        mView.showGifts(type,null,3);
                    }
                });
    }

    public void loadGiftDetail(String giftId, final BaseQuickAdapter adapter, final int position) {
        Map<String,String> params = NetDefaultParam.getDefaultParam();
        params.put("giftbag_id",giftId);
        params.put("token", UserPrefs.getUserToken());
        RetrofitManager.create(ApiService.class)
                .getGiftDetail(params)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new GameObserver() {
                    @Override
                    public void onSuccess(Object obj) {
                        handleResult((GiftDetailBean) obj);
                    }

                    void handleResult(GiftDetailBean data) {
                        mView.showGiftDetail(adapter,position,data);
                    }

                    // A failed detail request leaves the view untouched.
                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    public void receiveGift(String gift_id, final BaseQuickAdapter adapter, final int position){
        Map<String,String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("gift_id",gift_id);
        RetrofitManager.create(ApiService.class)
                .getGameGift(params)
                .compose(RxSchedulers.<BaseResult>applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object obj) {
                        handleResult((BaseResult) obj);
                    }

                    // Code 200 passes the result data as a string and then shows the message. Code
                    // 1014 passes an empty string for the same row, and any other code goes to
                    // BaseObserver's onFailure.
                    void handleResult(BaseResult data) {
                       if(data.getCode() == 200) {
                           mView.showGiftResult(adapter, position, data.getData().toString());
                           mView.showSuccess(data.getMsg().toString());
                       }else if(data.getCode() == 1014){
                           mView.showGiftResult(adapter, position, "");
                       }else{
                           onFailure(data.getCode(),data.getMsg());
                       }
                    }

                });
    }
}
