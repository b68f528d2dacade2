/*
 * Declares the presenter and view roles for the message-center screen. The view receives a status
 * code, a message and a MessageCenterBean together in one callback.
 */
package com.bellaria.quickplay.ui.message;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.MessageCenterBean;

public class MessageContract {
    interface MessageContractPresenter extends BaseContract.BasePresenter {

    }

    interface MessageContractView extends BaseContract.BaseView {
        void onMessageCenterResult(int code, String message, MessageCenterBean messageCenterBean);
    }
}
