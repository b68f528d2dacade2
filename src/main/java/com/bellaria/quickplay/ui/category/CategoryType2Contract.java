/*
 * Declares the view and presenter pair for loading categories; its view receives the full list of
 * category items in one call.
 */
package com.bellaria.quickplay.ui.category;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.CategoryItemBean;

import java.util.List;

public class CategoryType2Contract {
    interface View2 extends BaseContract.BaseView {

        void showCategories(List<CategoryItemBean> categoryItemBeans);
    }

    interface Presenter extends BaseContract.BasePresenter {

    }
}
