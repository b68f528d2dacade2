/*
 * Pairs the view and presenter interfaces for the server tip list. The view receives the tip list
 * with a display mode, and gets row updates after a notice toggle.
 */
package com.bellaria.quickplay.ui.newservice;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.NewServiceTipBean;

import java.util.List;

public class NewServiceTipContract {
    public  interface NewServiceTipViewContract extends BaseContract.BaseView {
        //显示即将开服
        void showNewServiceTips(List<NewServiceTipBean> data, int mode);

        /**
         * Called only after the server accepts a toggle, with the row's new status, "0" or "1".
         */
        void updateServiceStatus(OpenServiceFragment1.OpenService1Adapter.ServiceItem1Adapter adapter, int position, String status);

    }


    interface NewServiceTipPresenterContract extends BaseContract.BasePresenter {
    }
}
