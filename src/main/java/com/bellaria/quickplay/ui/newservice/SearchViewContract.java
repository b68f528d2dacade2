/*
 * Marker view interface with no methods beyond BaseContract.BaseView.
 */
package com.bellaria.quickplay.ui.newservice;

import com.bellaria.quickplay.base.BaseContract;

interface SearchViewContract extends BaseContract.BaseView {
}
