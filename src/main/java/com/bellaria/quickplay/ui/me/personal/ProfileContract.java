/*
 * Declares the profile page's MVP contracts. A header view receives a PersonalHeader, and a list
 * view receives dynamics and collected games, the games both as a first page and as further pages,
 * each with a total. The two presenter interfaces add nothing to the base presenter.
 */
package com.bellaria.quickplay.ui.me.personal;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.CollectGameBean;
import com.bellaria.quickplay.net.bean.Dynamyic;
import com.bellaria.quickplay.net.bean.PersonalHeader;

import java.util.List;

public class ProfileContract {
    public interface HeaderView extends BaseContract.BaseView {

        void showHeader(PersonalHeader header);
    }

    public interface HeaderPresenter extends BaseContract.BasePresenter {
    }

    public interface ListView extends BaseContract.BaseView {

        void showDynamics(List<Dynamyic> data, int total);

        void showCollectGames(List<CollectGameBean> data, int total);

        void showMoreCollectGames(List<CollectGameBean> data, int total);
    }

    public interface ListPresenter extends BaseContract.BasePresenter {

    }
}
