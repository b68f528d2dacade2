/*
 * Declares the benefit-center contract. The view receives load and draw results as a status code,
 * a message and a payload, and the presenter side adds nothing to the base presenter.
 */
package com.bellaria.quickplay.ui.me.benifitcenter;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.BenifitCenterBean;
import com.bellaria.quickplay.bean.LuckDrawBean;

public class BenifitCenterContract {
    interface View2 extends BaseContract.BaseView {
        void showBenifitCenter(int code, String msg, BenifitCenterBean benifitBean);

        void showLuckDraw(int code, String msg, LuckDrawBean luckDrawBean);
    }

    interface Presenter extends BaseContract.BasePresenter{

    }
}
