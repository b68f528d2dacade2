/*
 * Declares the gift-list contract. The view takes a page of MyGifBean items plus a type value it
 * forwards to its list loader, and the presenter side adds nothing to the base.
 */
package com.bellaria.quickplay.ui.me.gifts;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.MyGifBean;

import java.util.List;

public class GiftContract {
    interface GiftView extends BaseContract.BaseView {
        void showGifts(List<MyGifBean> dataList, int newType);
    }

    interface GiftPresenterContract extends BaseContract.BasePresenter{

    }
}
