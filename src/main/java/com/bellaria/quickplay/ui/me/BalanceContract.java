/*
 * Declares the view and presenter contracts for the IntegerAndPtbInfo summary, the balance record
 * list and the bound coin list. Each of the three views adds one show method to
 * BaseContract.BaseView, and each of the three presenter contracts adds nothing to
 * BaseContract.BasePresenter. The int mode given to the two list views is 1 after a refresh and 3
 * after a load more, as this package's presenters pass it.
 */
package com.bellaria.quickplay.ui.me;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.BalanceBean;
import com.bellaria.quickplay.net.bean.BalanceInfoBean;
import com.bellaria.quickplay.net.bean.IntegerAndPtbInfo;

import java.util.List;

public interface BalanceContract {

    public interface IntegerPtbView extends BaseContract.BaseView {
        public void showIntegerAndPtb(IntegerAndPtbInfo integerAndPtbInfo);
    }

    public interface BalanceInfoView extends BaseContract.BaseView {
        public void showBalanceInfo(List<BalanceInfoBean> balanceInfoList, int mode);
    }

    public interface UserBindCoinView extends BaseContract.BaseView {
        public void showBindCoins(List<BalanceBean> bindCoinList, int mode);
    }


    public interface IntegerPtbPresenterContract extends BaseContract.BasePresenter {
    }


    public interface BalanceInfoPresenterContract extends BaseContract.BasePresenter {
    }


    public interface UserBindCoinPresenterContract extends BaseContract.BasePresenter {
    }
}
