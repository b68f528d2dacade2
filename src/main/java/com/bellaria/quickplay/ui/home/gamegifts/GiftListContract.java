/*
 * Declares the view callbacks for a paged gift list filtered by category and for claiming a gift;
 * the claim callback reports the data, row position, error flag, server code and message.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.bean.GiftListBean;
import com.bellaria.quickplay.net.bean.TakeGiftBean;

public class GiftListContract {
    interface Presenter extends BaseContract.BasePresenter{

    }

    interface View2 extends BaseContract.BaseView{
        void showGiftList(BaseResult<GiftListBean> result, int type, boolean isError);

        void showTakeGift(TakeGiftBean bean,int position,boolean error,int code,String msg);
    }
}
