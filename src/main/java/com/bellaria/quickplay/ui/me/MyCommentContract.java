/*
 * Declares the view and presenter interfaces for the user's comment list, which pages comments in
 * and removes one by list position.
 */
package com.bellaria.quickplay.ui.me;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.MyCommentBean;

import java.util.List;

public interface MyCommentContract {
     interface View2 extends BaseContract.BaseView{
        void showComments(List<MyCommentBean> commentBeans,int mode);
        void onCommentDeleted(int position);
    }

    interface Presenter extends BaseContract.BasePresenter {
    }
}
