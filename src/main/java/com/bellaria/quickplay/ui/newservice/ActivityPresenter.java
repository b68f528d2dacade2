/*
 * Presenter for SearchActivity that adds nothing to BasePresenter.
 */
package com.bellaria.quickplay.ui.newservice;

import com.bellaria.quickplay.base.BasePresenter;

public class ActivityPresenter extends BasePresenter<ActivityViewContract> implements ActivityPresenterContract {
}
