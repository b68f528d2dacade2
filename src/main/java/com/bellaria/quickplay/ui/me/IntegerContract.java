/*
 * Declares the view and presenter interfaces for the points screen: sign-in, points info, a paged
 * points list and remarks.
 */
package com.bellaria.quickplay.ui.me;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.SignListBean;
import com.bellaria.quickplay.net.bean.IntegerAndPtbInfo;
import com.bellaria.quickplay.net.bean.IntegerBean;
import com.bellaria.quickplay.net.bean.MyIntegerRemarkBean;

import java.util.List;

public class  IntegerContract {
    interface View2 extends BaseContract.BaseView{
        void showSignList(SignListBean data);
        /**
         * mode is 1 or 3 for a refreshed or appended page, and 2 or 4 with null data after a
         * failed one.
         */
        void showIntegerList(List<IntegerBean> data, int mode);
        void showRemarks(List<MyIntegerRemarkBean> data);
        void showRemarkError(String msg);
        void showSignSuccess(String msg);
        void showIntegerInfo(IntegerAndPtbInfo data);           //积分信息
    }
     interface Presenter extends BaseContract.BasePresenter{

    }
}
