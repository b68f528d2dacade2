/*
 * Declares the MVP contract for the personal page lists. The presenter side loads a first page and
 * further pages of three lists keyed by account, and deletes one entry. The view side receives
 * each list with a result code, a message, the items and a total, plus the outcome of a delete.
 */
package com.bellaria.quickplay.ui.me.personal;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.CircleListBean;
import com.bellaria.quickplay.bean.MyRendBean;
import com.bellaria.quickplay.net.bean.Dynamyic;

import java.util.List;

public class PersonalContract {
    interface Presenter extends BaseContract.BasePresenter {
        void loadRends(String account, String type);
        void loadMoreRends(String account, String type);
        void loadInvitations(String account, String type);
        void loadMoreInvitations(String account, String type);
        void loadComments(String account);
        void loadMoreComments(String account);
        void deleteDynamic(String account, String type, String delId);
    }

    interface View2 extends BaseContract.BaseView {
        void showRendList(int code, String msg, List<MyRendBean> data, int total);
        void showCircleList(int code, String msg, List<CircleListBean>  data, int total);

        void showDynamicList(int code, String msg, List<Dynamyic> data, int total);

        void onDeleteResult(int code, String msg);
    }
}
