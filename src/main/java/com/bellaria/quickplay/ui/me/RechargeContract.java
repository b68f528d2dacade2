/*
 * Declares the view calls a recharge screen needs: showing tips, payment data for a WeChat pay
 * flow, a key with an order number, order info and a message. The presenter adds nothing to the
 * base contract.
 */
package com.bellaria.quickplay.ui.me;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.RechargeTipsBean;
import com.bellaria.quickplay.net.bean.WxPayBean;

public class RechargeContract {
    interface View2 extends BaseContract.BaseView {
        void showRechargeTips(RechargeTipsBean rechargeTipsBean);
        void showWxPay(WxPayBean wxPayBean);
        void showPayInfo(String key,String orderNum);
        void showOrderInfo(String orderInfo);
        void showRechargeMessage(String message);
    }

    interface Presenter extends BaseContract.BasePresenter {

    }
}
