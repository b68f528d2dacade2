/*
 * Declares the gift search contract: search and claim results come back with the server code and
 * message, and claim results also carry the row position and a request-failure flag.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.GiftSearchBean;
import com.bellaria.quickplay.net.bean.TakeGiftBean;

public class GiftSearchContract {

    interface GiftSearchPresenter extends BaseContract.BasePresenter{

    }

    interface GiftSearchView extends BaseContract.BaseView{

        void showSearchResult(GiftSearchBean giftSearchBean, int code, String msg);

        void showTakeGiftResult(TakeGiftBean takeGiftBean,int position, boolean isFailure, int code, String msg);
    }

}
