/*
 * Declares the view callback through which the information list screen receives a page and its
 * load code, plus an empty presenter interface.
 */
package com.bellaria.quickplay.ui.detail.gameactive;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.InformationBean;

import java.util.List;

public class GameActiveContract {

    interface View2 extends BaseContract.BaseView {
        void showList(List<InformationBean> result, int type);
    }


    interface Presenter extends BaseContract.BasePresenter {

    }

}
