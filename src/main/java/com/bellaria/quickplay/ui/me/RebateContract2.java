/*
 * Declares what the rebate screen's view must show: a paged list of rebates, a summary built from
 * two lists and a paged history. The presenter side adds nothing to the base contract.
 */
package com.bellaria.quickplay.ui.me;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.RebateHistoryBean;
import com.bellaria.quickplay.net.bean.RebateInstallBean;
import com.bellaria.quickplay.net.bean.RebateunInstallBean;

import java.util.List;

public class RebateContract2 {

    interface View2 extends BaseContract.BaseView {
        void showUninstalledRebates(List<RebateunInstallBean> list, int outType);
        void showRebateSummary(List<RebateInstallBean> list, List<RebateunInstallBean> list2);
        void showHistoryRebates(List<RebateHistoryBean> result, int type);
    }

    interface Presenter extends BaseContract.BasePresenter {

    }
}
