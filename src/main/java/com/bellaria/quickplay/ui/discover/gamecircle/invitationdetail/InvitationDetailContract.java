/*
 * Defines the presenter and view roles for the invitation detail screen. The presenter adds no
 * methods beyond the base contract, while the view receives each request's result code and
 * message.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.invitationdetail;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.InvitationCommentBean;
import com.bellaria.quickplay.bean.InvitationDetailBean;

public class InvitationDetailContract {
    interface Presenter extends BaseContract.BasePresenter {

    }

    interface View extends BaseContract.BaseView {
        /**
         * data is null when the detail request fails.
         */
        void showDetail(int code, String message, InvitationDetailBean data);
        void showComments(int code, String message, InvitationCommentBean data);
        void showPraiseResult(int code, String message);
        /**
         * position is the comment's list index, passed back unchanged.
         */
        void showCommentPraiseResult(int code, String message,int position);

        void showReportResult(int code,String msg);
        void showDeletePostResult(int code,String msg);

        void showDeleteCommentResult(int code,String msg);
    }
}
