/*
 * Declares the calls from the notice presenter to its screen: showList delivers a page or a
 * failure along with a nextType, and onItemRead reports that the read request for a tapped
 * position has returned.
 */
package com.bellaria.quickplay.ui.message.gonggao;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.GonggaoBean;

import java.util.List;

public class GonggaoContract {

    interface View2 extends BaseContract.BaseView {
        public void showList(int code, String msg, List<GonggaoBean> list, int nextType);

        public void onItemRead(int itemPosition);
    }

    interface Presenter extends BaseContract.BasePresenter {

    }
}
