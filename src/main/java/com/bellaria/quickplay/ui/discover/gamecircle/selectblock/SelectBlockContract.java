/*
 * Declares the callbacks the block picker's view receives and a presenter contract that adds
 * nothing beyond BaseContract.BasePresenter.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.selectblock;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.InvitationCatalogBean;

import java.util.List;

/**
 * @Description: 选择版块 view
 */

public class SelectBlockContract {

    /**
     * Both callbacks pass the response code, its message, the page's data and a load mode chosen
     * by the presenter.
     */
    interface SelectBlockView extends BaseContract.BaseView {

        void onCatalogLoaded(int code, String msg, List<InvitationCatalogBean> list, int loadMode);

        void onSearchLoaded(int code, String msg, List<InvitationCatalogBean> list, int loadMode);
    }

    interface SelectBlockPresenterContract extends BaseContract.BasePresenter {

    }

}
