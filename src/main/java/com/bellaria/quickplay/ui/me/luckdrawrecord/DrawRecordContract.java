/*
 * Declares the view and presenter interfaces for the draw record screen. The view gets a code,
 * message, list and load type: 1 or 3 on a reply, 2 or 4 on a failed request.
 */
package com.bellaria.quickplay.ui.me.luckdrawrecord;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.DrawRecordBean;

import java.util.List;

public class DrawRecordContract {

    interface DrawRecordViewContract extends BaseContract.BaseView {
        void showRecords(int code, String message, List<DrawRecordBean> recordBeans, int loadType);
    }

    interface DrawRecordPresenterContract extends BaseContract.BasePresenter {
    }
}
