/*
 * Marker presenter interface that adds nothing to BaseContract.BasePresenter.
 */
package com.bellaria.quickplay.ui.newservice;

import com.bellaria.quickplay.base.BaseContract;

public interface ActivityPresenterContract extends BaseContract.BasePresenter {
}
