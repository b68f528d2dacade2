/*
 * Declares the presenter and view interfaces for the comment detail screen; the view receives each
 * request's result code and message, with the loaded detail or the liked row's position where
 * relevant.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.commentdetail;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.CommentDetailBean;

public class CommentDetailContract {

    interface CommentDetailPresenterContract extends BaseContract.BasePresenter {
    }

    interface CommentDetailViewContract extends BaseContract.BaseView {
        void onDetailLoaded(int code, String msg, CommentDetailBean bean);

        void onLikeResult(int code, String msg, int position);

        void onDeleteResult(int code, String msg);

        void onRequestError(int code, String msg);
    }
}
