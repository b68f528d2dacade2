/*
 * Declares the callbacks that GetHBiFragment and HBiDetailFragment implement. Each fragment fills
 * in only the ones it uses and leaves the rest empty, and the presenter side adds nothing to
 * BaseContract.
 */
package com.bellaria.quickplay.ui.me.hbi;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.GetHBiBean;
import com.bellaria.quickplay.bean.HBiDetailBean;
import com.bellaria.quickplay.bean.SignListBean;

import java.util.List;

public class HBiContract {

    interface HBiView extends BaseContract.BaseView {
        void showHBiList(int code, String data, List<GetHBiBean> getHBiBeans);
        /**
         * code2 is the list load code that HBiDetailFragment passes on to
         * setLoadDataResultWithEmpty.
         */
        void showHBiDetails(int code, String data, List<HBiDetailBean> hBiDetailBeans, int code2);
        void showSignDialog(SignListBean data);
        void onSignSuccess(String hBi);
        void onLoginRequired();
    }

    interface HBiPresenterContract extends BaseContract.BasePresenter {

    }
}
