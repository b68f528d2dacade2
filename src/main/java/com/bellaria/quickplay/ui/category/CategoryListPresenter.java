/*
 * Loads the list of categories once and passes it to the view. The request carries the shared
 * default parameters plus a version of "1". The response data goes to showCategories whatever the
 * result code is, and a failure passes the error message to showFailed. No loading indicator is
 * shown or hidden here.
 */
package com.bellaria.quickplay.ui.category;

import android.annotation.SuppressLint;

import com.bellaria.quickplay.base.BasePresenter;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.net.NetDefaultParam;
import com.bellaria.quickplay.base.net.RetrofitManager;
import com.bellaria.quickplay.base.net.RxSchedulers;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.CategoryItemBean;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class CategoryListPresenter extends BasePresenter<CategoryType2Contract.View2> implements CategoryType2Contract.Presenter {
    @SuppressLint("CheckResult")
    public void loadCategories() {
        Map map = NetDefaultParam.getDefaultParam();
        map.put("version", "1");
        RetrofitManager.create(ApiService.class)
                .getCategoryList(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<CategoryItemBean>>>() {
                    @Override
                    public void accept(BaseResult<List<CategoryItemBean>> categoryItemBeans) throws Exception {
                        handleResult(categoryItemBeans);

                    }

                    // Unlike the paged presenters, getCode is not checked before the data is
                    // shown, and there is no mode flag since the list is not paged.
                    public void handleResult(BaseResult<List<CategoryItemBean>> categoryItemBeans){
                        mView.showCategories(categoryItemBeans.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                          handleError(throwable);
                    }
                    public void handleError(Throwable throwable){
                        mView.showFailed(throwable.getMessage());
                    }
                });
    }
}
