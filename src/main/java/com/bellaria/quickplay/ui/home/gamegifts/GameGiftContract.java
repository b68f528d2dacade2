/*
 * Declares the view callbacks for the paged game gift list and for claiming a gift; each callback
 * carries an isError flag, and the claim callback carries the row position back.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.bean.GameGiftBean;

import java.util.List;

/**
 * 作用描述:游戏礼包契约类
 */
public class GameGiftContract {
    interface Presenter extends BaseContract.BasePresenter{
    }

    interface View2 extends BaseContract.BaseView{
        void showGameGifts(BaseResult<List<GameGiftBean>> result, int type, boolean isError);

        void showTakeResult(BaseResult result, int position, boolean isError);
    }
}
