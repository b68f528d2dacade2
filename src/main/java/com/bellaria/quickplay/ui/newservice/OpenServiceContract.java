/*
 * Pairs the view and presenter interfaces for the upcoming-server list. The view receives list
 * pages with a mode code, row status updates after a notice toggle, and a prompt when the user has
 * no bound phone.
 */
package com.bellaria.quickplay.ui.newservice;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.WillOpenServiceBean;

import java.util.List;

public class OpenServiceContract {
    public interface OpenServiceViewContract extends BaseContract.BaseView {
        //显示即将开服
        void showServiceList(List<WillOpenServiceBean> data, int mode);

        void updateServiceStatus(OpenServiceFragment.OpenServiceAdapter.ServiceItemAdapter adapter, int position, String status);

        /**
         * Receives the pending toggle's adapter, id and status so the prompt can resume it. The
         * presenter always passes an empty phone.
         */
        void showBindPhonePrompt(final OpenServiceFragment.OpenServiceAdapter.ServiceItemAdapter adapter, final String id, final String status, String phone);
    }


    interface OpenServicePresenterContract extends BaseContract.BasePresenter {
    }
}
