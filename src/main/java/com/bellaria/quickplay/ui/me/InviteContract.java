/*
 * Declares what the invite screen receives: a page of invite history with a display mode, and
 * share info as a code, a message and data; the presenter contract adds no methods.
 */
package com.bellaria.quickplay.ui.me;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.MyInviteHistoryBean;
import com.bellaria.quickplay.net.bean.ShareBean;

public interface InviteContract {

    interface InviteView extends BaseContract.BaseView {

        void showInviteHistory(MyInviteHistoryBean curPageList, int mode);

        void showShareInfo(int code, String msg, ShareBean data);
    }

    interface InvitePresenterContract extends BaseContract.BasePresenter {
    }

}
