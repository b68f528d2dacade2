/*
 * Presenter for SearchViewContract that adds nothing to BasePresenter.
 */
package com.bellaria.quickplay.ui.newservice;

import com.bellaria.quickplay.base.BasePresenter;

public class SearchPresenter extends BasePresenter<SearchViewContract> implements SearchPresenterContract {
}
