package com.bellaria.quickplay.ui.me.myappointment;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.MyServiceBean;

import java.util.List;

public class AppointmentContract {

    interface AppointmentView extends BaseContract.BaseView {
        /**
         * type uses the 1–4 codes: 1 or 2 for the first page and 3 or 4 for later pages. The odd
         * value means success.
         */
        void showServices(List<MyServiceBean> data, int type);

        /**
         * The message comes first and the code second, the reverse of the game contract.
         */
        void showResult(String msg, int code);
    }

    interface AppointmentPresenter extends BaseContract.BasePresenter {
    }
}
