/*
 * Pairs the topic detail view, which shows a topic's game list and opens a share sheet for a given
 * platform, with a presenter that adds no methods.
 */
package com.bellaria.quickplay.ui.home.special;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.ShareBean;
import com.bellaria.quickplay.bean.SpecialGameBean;

public class SpecialContract {

    interface SpecialView extends BaseContract.BaseView {
        void showSpecialGame(SpecialGameBean specialGameList);
        void showShare(ShareBean shareBean, String platform);
    }

    interface SpecialPresenter extends BaseContract.BasePresenter {
    }

}
