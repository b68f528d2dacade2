/*
 * Declares the callbacks the gift list presenter uses to hand back list pages, claim results and
 * gift details to the view.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.GiftDetailBean;
import com.bellaria.quickplay.bean.GiftListBean;
import com.bellaria.quickplay.net.bean.TakeGiftBean;

public class GiftListContract2 {

    interface GiftListView extends BaseContract.BaseView {

        /**
         * refreshState is 1 after a refresh, 3 after a further page and 0 on failure, when the
         * bean is null.
         */
        void showGiftList(GiftListBean giftListBeans, int refreshState, int queryType);

        void showTakeGiftResult(TakeGiftBean takeGiftBean, int position,BaseQuickAdapter adapter);

        void showGiftDetail(BaseQuickAdapter adapter, int position, GiftDetailBean giftDetailBean);
    }

    interface GiftListPresenter extends BaseContract.BasePresenter {

    }

}
