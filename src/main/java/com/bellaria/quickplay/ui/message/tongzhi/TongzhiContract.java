/*
 * Declares the callbacks TongzhiPresenter uses to report list pages, mark-all results and finished
 * single-item reads back to the screen. Presenter adds no methods of its own.
 */
package com.bellaria.quickplay.ui.message.tongzhi;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.TongzhiBean;

import java.util.List;

public class TongzhiContract {

    interface Presenter extends BaseContract.BasePresenter {
    }

    interface View2 extends BaseContract.BaseView {

        void onListLoaded(int code, String msg, List<TongzhiBean> records, int type);

        void onReadResult(int code, String msg);

        void onItemJump(int position);
    }
}
