/*
 * Declares the search view, which receives one page of results as InformationSearchList, and a
 * presenter interface that adds nothing.
 */
package com.bellaria.quickplay.ui.information;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.InformationSearchList;

public class SearchContract {

    interface SearchViewContract extends BaseContract.BaseView {
        void showSearchResult(InformationSearchList list);
    }

    interface SearchPresenterContract extends BaseContract.BasePresenter {

    }
}
