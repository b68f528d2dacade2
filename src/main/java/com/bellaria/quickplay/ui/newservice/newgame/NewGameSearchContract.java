/*
 * Declares the contract for the search-results screen. The presenter loads results, checks phone
 * binding before a reservation change and updates a reservation. The view shows a page of results,
 * redraws one row's status and shows the phone-binding dialog. Both interfaces have an
 * updateNoticeStatus method, with different parameters.
 */
package com.bellaria.quickplay.ui.newservice.newgame;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.NewGameBean;

import java.util.List;

public class NewGameSearchContract {
    interface SearchPresenter extends BaseContract.BasePresenter{
        void loadNewGames();
        void checkBindPhoneAndOpen(NewGameSearchFragment.SearchGameAdapter adapter, String serverId, int status, int position);
        void updateNoticeStatus(NewGameSearchFragment.SearchGameAdapter adapter, String serverId, int status, int position);
    }
    interface SearchView extends BaseContract.BaseView {

        void showSearchResults(List<NewGameBean> newGameBeen, int loadType);

        void updateNoticeStatus(NewGameSearchFragment.SearchGameAdapter adapter, int position, String status);

        void showBindPhoneDialog(NewGameSearchFragment.SearchGameAdapter adapter, String serverId, int status, int position);
    }
}
