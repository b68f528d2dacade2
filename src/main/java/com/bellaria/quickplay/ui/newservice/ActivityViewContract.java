/*
 * Marker view interface with no methods beyond BaseContract.BaseView.
 */
package com.bellaria.quickplay.ui.newservice;

import com.bellaria.quickplay.base.BaseContract;

public interface ActivityViewContract extends BaseContract.BaseView {
}
