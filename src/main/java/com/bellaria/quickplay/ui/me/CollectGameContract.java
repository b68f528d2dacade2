/*
 * Declares the view and presenter interfaces for the collected and played game lists; each show
 * call takes one page of games and a mode.
 */
package com.bellaria.quickplay.ui.me;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.CollectGameBean;

import java.util.List;

public class CollectGameContract {
    interface View2 extends BaseContract.BaseView {
        void showCollectGames(List<CollectGameBean> games,int mode);
        void showPlayedGames(List<CollectGameBean> games,int mode);
    }
    interface Presenter extends BaseContract.BasePresenter {
    }
}
