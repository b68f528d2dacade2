/*
 * Declares the browse-history view, which receives a page of BrowseBean items with a mode (1 for
 * refresh, 3 for load more in BrowseHistoryPresenter), and an empty presenter contract.
 */
package com.bellaria.quickplay.ui.me;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.BrowseBean;

import java.util.List;

public interface BrowseContract {
    public interface BrowseView extends BaseContract.BaseView {
        public void showBrowseHistory(List<BrowseBean> browseList, int mode);
    }


    public interface BrowsePresenterContract extends BaseContract.BasePresenter {
    }

}
