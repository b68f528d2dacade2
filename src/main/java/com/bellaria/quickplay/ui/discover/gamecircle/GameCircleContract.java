/*
 * Declares the callbacks the circle presenter uses to hand list pages and like results to its
 * view; the presenter side adds nothing to the base contract.
 */
package com.bellaria.quickplay.ui.discover.gamecircle;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.CircleListBean;

import java.util.List;

public class GameCircleContract {

    interface ViewContract extends BaseContract.BaseView {
        void onListLoaded(int code, String msg, int loadType, List<CircleListBean> dataList);

        void onLikeResult(int code, String msg, int position);
    }

    interface PresenterContract extends BaseContract.BasePresenter {

    }
}
