/*
 * Sets the presenter and view roles for the new-post screen. Presenter adds nothing to the base
 * contract. View2 receives each network outcome as a code, a message and data, and the activity
 * treats only 200 as success.
 */
package com.bellaria.quickplay.ui.discover.gamecircle.newinvitation;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.ImageBean;
import com.bellaria.quickplay.bean.InvitationGameBean;
import com.bellaria.quickplay.bean.PostSuccessBean;

import java.util.List;

public class NewInvitationContract {
    interface Presenter extends BaseContract.BasePresenter {

    }

    interface View2 extends BaseContract.BaseView {

        void showGames(List<InvitationGameBean> result, int code, String msg);

        void onImagesUploaded(int code, String msg, List<ImageBean> data);

        void onPostResult(int code, String msg, PostSuccessBean data);
    }
}
