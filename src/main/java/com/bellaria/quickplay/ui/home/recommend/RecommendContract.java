/*
 * Declares the view and presenter roles for the recommended-games screen; the view needs only a
 * way to receive a page of games with its load-state code.
 */
package com.bellaria.quickplay.ui.home.recommend;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.RecommendGameBean;

import java.util.List;

public class RecommendContract {

    interface View2 extends BaseContract.BaseView {

        void showGameList(List<RecommendGameBean> gameEntities,int loadState);
    }

    interface Presenter extends BaseContract.BasePresenter {

    }
}
