/*
 * Declares the view and presenter contracts for the home list screen. The view receives list
 * results tagged with a load type and an error flag, a prompt when a phone must be bound, and
 * notice-status changes for an adapter row.
 */
package com.bellaria.quickplay.ui.home;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.bean.HomeBeanV3;

import java.util.List;

public class HomeContract2 {
    interface HomeViewContract extends BaseContract.BaseView {
        void showHomeList(BaseResult<List<HomeBeanV3>> datas, int loadType, boolean hasException);

        void onBindPhoneRequired(String server_id, int currentStatus);

        void onNoticeUpdated(int fromType, Type11Adapter adapter, int position, int newStatus);
    }

    interface HomePresenterContract extends BaseContract.BasePresenter {
    }
}
