/*
 * Declares the calls from the reminder presenter to its screen: showList for each page or failure
 * with a nextType, onItemRead when a tapped item's read request returns, and showResult for the
 * mark-all-read outcome.
 */
package com.bellaria.quickplay.ui.message.tixing;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.TixingBean;

import java.util.List;

public class TixingContract {

    interface View2 extends BaseContract.BaseView {
        public void showList(int code, String msg, List<TixingBean> list, int nextType);

        public void onItemRead(int itemPosition);

        public void showResult(int code, String msg);
    }

    interface Presenter extends BaseContract.BasePresenter {

    }
}
