/*
 * Pairs the view and presenter interfaces for server search results. The view receives result
 * pages with a mode code, row status updates after a notice toggle, and a bind-phone prompt.
 */
package com.bellaria.quickplay.ui.newservice;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.WillOpenServiceBean;

import java.util.List;

public class SearchServiceContract {
    interface SearchServicePresenterContract extends BaseContract.BasePresenter {
    }

    public interface SearchServiceViewContract extends BaseContract.BaseView {
        void showServiceList(List<WillOpenServiceBean> data, int mode);

        void updateServiceStatus(OpenServiceSearchFragment.ServiceAdapter.ChildAdapter adapter, int position, String status);

        /**
         * Receives the pending toggle's arguments so it can be retried after binding. The
         * presenter passes an empty phone.
         */
        void showBindPhonePrompt(final OpenServiceSearchFragment.ServiceAdapter.ChildAdapter adapter, final String id, final String status, String phone);
    }
}
