/*
 * Declares the contract between the new-game list presenter and its view. The presenter adds
 * nothing to the base presenter. The view receives a page of games, a changed reservation status
 * for one row, and a request to show the phone-binding dialog.
 */
package com.bellaria.quickplay.ui.newservice.newgame;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.NewGameBean;

import java.util.List;

public class NewGameContract {
    interface Presenter extends BaseContract.BasePresenter{

    }
    interface View2 extends BaseContract.BaseView{
        void showNewGames(List<NewGameBean> newGameBeen, int loadType);

        void updateNoticeStatus(NewGameFragment.NewGameAdapter adapter, int position, String status);

        void showBindPhoneDialog(NewGameFragment.NewGameAdapter adapter, String serverId, int status, int position);
    }
}
