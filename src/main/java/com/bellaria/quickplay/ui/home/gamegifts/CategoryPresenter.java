/*
 * Fetches the gift category list once per call and hands it to the bound view. The request adds a
 * version parameter to the shared default parameters, applies the shared scheduler transformer and
 * the view's bindToLife transformer, and then reports either the data or the error message. The
 * loading indicator is hidden in both cases.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.CategoryItemBean;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class CategoryPresenter extends BasePresenter<CategoryContract.View2 > implements CategoryContract.Presenter{
    /**
     * The Disposable returned by subscribe is dropped, so the CheckResult lint warning is
     * suppressed; ending the subscription is left to the bindToLife transformer.
     */
    @SuppressLint("CheckResult")
    public void loadCategories(){
        mView.showLoading();
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("version","1");
        RetrofitManager.create(ApiService.class).getCategoryList(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<CategoryItemBean>>>() {
                    @Override
                    public void accept(BaseResult<List<CategoryItemBean>> o) throws Exception {
                        onResult(o);
                    }

                    public void onResult(BaseResult<List<CategoryItemBean>> result){
                        mView.hideLoading();
                        // The payload is passed on as is, with no check of the result code.
                        mView.showCategories(result.getData());
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }
                    public void onError(Throwable e){
                        mView.hideLoading();
                        mView.showFailed(e.getMessage());
                    }
                });

    }
}
