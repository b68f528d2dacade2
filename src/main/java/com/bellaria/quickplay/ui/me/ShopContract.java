/*
 * Declares the shop view callbacks, namely a goods list with a display mode, an exchange success
 * message and shop tips; the presenter contract adds no methods.
 */
package com.bellaria.quickplay.ui.me;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.ShopTipsBean;
import com.bellaria.quickplay.net.bean.IntegerShopBean;

import java.util.List;

public interface ShopContract {
    interface ShopView extends BaseContract.BaseView {

        /**
         * ShopPresenter passes mode 1 for a refresh, 3 for a further page, and 4 with null data
         * after a failed further page.
         */
        void showShopList(List<IntegerShopBean> data,int mode);

        void showExchangeSuccess(String msg);

        void showShopTips(ShopTipsBean data);
    }

    interface  ShopPresenterContract extends BaseContract.BasePresenter {

    }
}
