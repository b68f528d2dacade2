/*
 * Groups the view and presenter interfaces of the turn-centre screens, each built on BaseContract.
 * The presenter interfaces that extend BasePresenter declare no methods and act only as types. The
 * view interfaces list the callbacks each screen receives, and the list and record views pair a
 * success and a failure callback that carry an int status.
 */
package com.bellaria.quickplay.ui.benefit.turncentre;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.TransferDescBean;
import com.bellaria.quickplay.net.bean.TransferGameListBean;
import com.bellaria.quickplay.net.bean.TransferGameWelfareBean;
import com.bellaria.quickplay.net.bean.TransferRecordBean;
import com.bellaria.quickplay.net.bean.TransferSelectBean;
import com.bellaria.quickplay.net.bean.TransferSpeckBean;

import java.util.List;

public interface TurnCentreContract {
    interface TurnCentrePresenter extends BaseContract.BasePresenter {

    }

    /**
     * Implemented by TurnCentreActivity. The status values are the ones TurnCentreListPresenter
     * sends: 1 or 3 with data, 2 or 4 on failure.
     */
    interface TurnCentreGameListView extends BaseContract.BaseView {

        void showLoadError(int status);

        void showGames(int status, List<TransferGameListBean> list);

        void showDesc(TransferDescBean desc);
    }

    interface TurnCentreDescView extends BaseContract.BaseView {

        void refreshDesc();

        void showDesc(TransferDescBean desc);
    }

    interface TurnCentreSpeckPresenter extends BaseContract.BasePresenter {

    }

    interface TurnCentreHelpPresenter extends BaseContract.BasePresenter {

    }

    interface TurnCentreGameWelfarePresenter extends BaseContract.BasePresenter {

    }

    /**
     * Specks and records each have their own loaded and error callbacks with a status, so the two
     * loads report independently.
     */
    interface TurnCentreRecordView extends BaseContract.BaseView {
        void onSpeckLoadError(int status);

        void onSpecksLoaded(int status, List<TransferSpeckBean> specks);

        void onLoadError(int status);

        void onRecordsLoaded(int status, List<TransferRecordBean> records);
    }

    interface TurnCentreWelfareView extends BaseContract.BaseView {

        void showWelfare(TransferGameWelfareBean welfare);

        void onTransferEnabledChanged(boolean enable);

        void hideRefresh();

        String getGameId();
    }

    /**
     * Extends the base view rather than a presenter type, so an implementer also gets showResult.
     * It declares the form's getters, option setters keyed by an int type, selectType and submit.
     */
    interface TurnCentreWelfarePresenter extends TurnCentreBaseContract.TurnCentreBaseView {
        void setSelected(int type, TransferSelectBean bean);

        void setValue(int type, String value);

        void setOptions(int type, List<TransferSelectBean> list);

        String getAccount();

        String getPhone();

        String getCode();

        String getRemark();

        String getSpeck();

        String getAmount();

        String getRegion();

        String getServer();

        String getRoleName();

        String getRoleId();

        void submit();

        String getSelectedGameId();

        void selectType(int type);
    }

    interface TurnCentreSearchPresenterContract extends TurnCentreBaseContract.TurnCentreBasePresenter{}

}
