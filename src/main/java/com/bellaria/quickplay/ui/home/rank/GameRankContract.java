/*
 * Declares the ranking contract: the view receives a full list of HomeRankEntity rows through
 * showRankList, and the presenter interface adds nothing to the base.
 */
package com.bellaria.quickplay.ui.home.rank;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.HomeRankEntity;

import java.util.List;

public class GameRankContract {

    interface GameRankView extends BaseContract.BaseView{
        void showRankList(List<HomeRankEntity> list);
    }

    interface GameRankPresenter extends BaseContract.BasePresenter{

    }

}
