/*
 * Declares the callback that delivers a strategy page with its load code to the screen, plus an
 * empty presenter interface.
 */
package com.bellaria.quickplay.ui.detail.strategy;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.GameStrategyBean;

public interface GameStrategyContract {

    interface View2 extends BaseContract.BaseView{
        void showStrategies(GameStrategyBean strategiesBean,int loadType);
    }

    interface Presenter extends BaseContract.BasePresenter{

    }

}
