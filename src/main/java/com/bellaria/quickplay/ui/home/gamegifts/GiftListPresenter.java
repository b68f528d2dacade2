/*
 * Pages through the gifts of one category and claims single gifts for the bound view. refresh and
 * loadMore update the shared page and isRefresh fields and then call loadGiftList. That request
 * sends the category id and page number and tags the result with type 1 for a refresh, 3 for a
 * load-more, or 0 with isError on failure. takeGift is separate from paging and returns the server
 * code and message along with the row position.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.bean.GiftListBean;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.TakeGiftBean;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.Map;

import io.reactivex.functions.Consumer;

public class GiftListPresenter extends BasePresenter<GiftListContract.View2> implements GiftListContract.Presenter{
    /**
     * Next page to request. refresh resets it to 1 and loadMore adds 1, so a refresh followed by
     * two loadMore calls sends p=1, 2 and 3.
     */
    private int page = 1;
    /**
     * Read when the response arrives to pick the type code, so it reflects the latest refresh or
     * loadMore call.
     */
    private boolean isRefresh;

    public void refresh(String categoryId){
        page = 1;
        isRefresh = true;
        loadGiftList(categoryId);
    }

    /**
     * The category id is passed on each call and not stored, so the caller must reuse the id given
     * to refresh, or the page counter will carry over to a different category.
     */
    public void loadMore(String categoryId){
        page += 1;
        isRefresh = false;
        loadGiftList(categoryId);
    }


    @SuppressLint("CheckResult")
    public void loadGiftList(String categoryId){
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserPrefs.getUserToken());
        params.put("cid",categoryId);
        // The page number is sent as the p string; for example, page 3 becomes "3".
        params.put("p", "" + page);
        RetrofitManager.create(ApiService.class)
                .getGiftList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<GiftListBean>>() {
                    @Override
                    public void accept(BaseResult<GiftListBean> 
                                               giftListBeanBaseResult) {
                        onResult(giftListBeanBaseResult);
                    }


                    public void onResult(BaseResult<GiftListBean> result){
                        mView.hideLoading();
                        int type = isRefresh ? 1 :3;
                        mView.showGiftList(result,type,false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable e){
                        mView.hideLoading();
                        LogHelper.logMessage("网络错误");
                        // On failure the result is null and the type is 0, so the view must test
                        // isError first.
                        mView.showGiftList(null,0,true);
                    }
                });
    }


    /**
     * 领取礼包
     *
     * @param giftId   礼包ID
     * @param position 按钮位置
     */
    @SuppressLint("CheckResult")
    public void takeGift(String giftId, final int position) {
        mView.showLoading();
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("token", UserPrefs.getUserToken());
        defaultParam.put("gift_id", giftId);

        RetrofitManager.create(ApiService.class)
                .takeGifts(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<TakeGiftBean>>() {
                    @Override
                    public void accept(BaseResult<TakeGiftBean> listBaseResult) {
                        onResult(listBaseResult);
                    }

                    public void onResult(BaseResult<TakeGiftBean> result) {
                        mView.hideLoading();
                        // The server code and message are forwarded so the view can tell a
                        // rejected claim from a successful one.
                        mView.showTakeGift(result.getData(), position, false, result.getCode(), result.getMsg().toString());


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // A network failure reports no data, code 0 and a fixed failure message.
                        mView.showTakeGift(null, position, true, 0, "领取失败");
                    }
                });

    }

}
