/*
 * Declares the view and presenter pair for the recommended list, whose view receives a page of
 * items and a mode of 1 for refresh or 3 for next page.
 */
package com.bellaria.quickplay.ui.category;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.CategoryRecommendBean;

import java.util.List;

public interface CategoryRecommendContract {
    interface View2 extends BaseContract.BaseView {
        void showRecommend(List<CategoryRecommendBean> categoryRecommendBeans, int mode);
    }

    interface Presenter extends BaseContract.BasePresenter {
    }
}
