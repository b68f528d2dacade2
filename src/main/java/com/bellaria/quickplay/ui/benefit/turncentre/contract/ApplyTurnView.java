/*
 * View contract for the transfer application screen. Its getters supply the form's current picks
 * and verification code, and its callbacks deliver list, selection, completion, success and
 * failure results, keyed by a request type or tag.
 */
package com.bellaria.quickplay.ui.benefit.turncentre.contract;

import com.bellaria.quickplay.net.bean.TransferSelectBean;
import com.bellaria.quickplay.ui.benefit.turncentre.TurnCentreBaseContract;

import java.util.List;

/**
 * The transfer application form as TransferPresenter drives it: the picks and the code it reads,
 * and the replies of the select, SMS (showResult) and apply requests.
 */
public interface ApplyTurnView extends TurnCentreBaseContract.TurnCentreBaseView {

    String getGameId();

    String getConditionId();

    String getTransferType();

    String getVerCode();

    String getOutGameId();

    String getOutUserId();

    String getOutServerName();

    String getOutRoleName();

    String getInUserId();

    String getInServerName();

    String getInRoleName();

    void onSelectList(int type, List<TransferSelectBean> list);

    void onSelectResult(int type, TransferSelectBean bean);

    void onRequestComplete(int type);

    void onApplySuccess();

    void onRequestFailed(int tag, String message);
}
