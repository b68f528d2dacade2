package com.bellaria.quickplay.ui.me.myappointment;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.MyNewGameBean;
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
         * The message comes first and the code second, the reverse of the game overload below.
         */
        void showResult(String msg, int code);

        /**
         * Reserved new games; type uses the same 1–4 codes as showServices.
         */
        void showGames(List<MyNewGameBean> data, int type);

        void showResult(int code, String msg);
    }

    interface AppointmentPresenter extends BaseContract.BasePresenter {
    }
}
