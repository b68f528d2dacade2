/*
 * Declares the view and presenter pair for a category's game list, where the view receives one
 * page of results together with a mode flag.
 */
package com.bellaria.quickplay.ui.category;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.CategoryGameBean;

public interface CategoryGameContract {
    interface View2 extends BaseContract.BaseView {
        void showGames(CategoryGameBean recommendBeans, int mode);
    }

    interface Presenter extends BaseContract.BasePresenter {
    }
}
