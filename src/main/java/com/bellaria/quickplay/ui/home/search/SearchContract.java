/*
 * Pairs a search view, which receives the list of game search results to display, with a presenter
 * that declares no methods.
 */
package com.bellaria.quickplay.ui.home.search;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.SearchGameResultEntity;

import java.util.List;

public class SearchContract {

    interface SearchView extends BaseContract.BaseView {

        void showResults(List<SearchGameResultEntity> results);
    }

    interface SearchPresenter  extends BaseContract.BasePresenter {

    }

}
