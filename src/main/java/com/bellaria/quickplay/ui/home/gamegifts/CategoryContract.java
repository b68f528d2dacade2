/*
 * Defines the presenter and view roles for loading gift categories; the view only needs to receive
 * the category list.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.CategoryItemBean;

import java.util.List;

/**
 * 作用描述:礼包分类契约类
 */
public class CategoryContract {
    interface Presenter extends BaseContract.BasePresenter{
    }

    interface View2 extends BaseContract.BaseView{
        void showCategories(List<CategoryItemBean> categories);
    }
}
