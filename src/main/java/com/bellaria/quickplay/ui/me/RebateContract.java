package com.bellaria.quickplay.ui.me;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.bean.FanliRangBean;
import com.bellaria.quickplay.bean.RebateInitEntity;
import com.bellaria.quickplay.bean.RebateRuleBean;
import com.bellaria.quickplay.net.bean.RebateDetailHistoryBean;
import com.bellaria.quickplay.net.bean.RebatePayTimeBean;

import java.util.List;

/**
 * A class holding package-private interfaces, so only types in this package can implement them.
 */
public class RebateContract {

    interface RebateView extends BaseContract.BaseView {
        void showRebateInit(RebateInitEntity rebateInit);

        /**
         * Receives the whole BaseResult, not unwrapped data, so the view checks the code and
         * message itself.
         */
        void showRebatePayTime(BaseResult<List<RebatePayTimeBean>> timeBean);

        void showRebateDetailHistory(RebateDetailHistoryBean rebateDetailHistoryBean);

        void showEmptyState();

        void showRebateRule(RebateRuleBean rebateRule);

        /**
         * Also receives the whole BaseResult, as showRebatePayTime does.
         */
        void showFanliRang(BaseResult<FanliRangBean> fanliRangBean);
    }


    interface RebatePresenterContract extends BaseContract.BasePresenter {
    }

}
