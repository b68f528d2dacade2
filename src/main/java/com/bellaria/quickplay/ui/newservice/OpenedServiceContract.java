/*
 * Pairs the view and presenter interfaces for the opened-server list. The view receives each page
 * with a mode code: 1 for a fresh list, 3 for more, 4 for a failed load-more.
 */
package com.bellaria.quickplay.ui.newservice;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.OpenedServiceBean;

import java.util.List;

public class OpenedServiceContract {
    interface OpenedServiceViewContract extends BaseContract.BaseView {
        //显示已开的服务列表
        void showOpenedServices(List<OpenedServiceBean> data, int mode);

    }

    interface OpenedServicePresenterContract extends BaseContract.BasePresenter {
    }
}
