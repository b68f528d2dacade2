/*
 * Groups the interfaces for the recycle bin screens: an empty presenter marker, the record-list
 * view and the recovery-selection view. The selection view keeps the chosen item and its code for
 * the code that calls it.
 */
package com.bellaria.quickplay.ui.benefit.recyclebin;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.TransferRecoverySelectBean;
import com.bellaria.quickplay.net.bean.TransferRecycleBinList;
import com.bellaria.quickplay.ui.benefit.turncentre.TurnCentreBaseContract;

import java.util.List;

public interface RecycleBinContract {

    interface PresenterContract extends BaseContract.BasePresenter{

    }

    interface ViewContract extends BaseContract.BaseView{

        /**
         * RecycleBinPresenter passes 1 for a first-page load and 3 for a next-page load.
         */
        void showRecords(int loadingType, List<TransferRecycleBinList> list);

        /**
         * RecycleBinPresenter passes 2 when a first-page load fails and 4 when a next-page load
         * fails.
         */
        void showStatus(int type);
    }

    interface RecycleBinBridge extends TurnCentreBaseContract.TurnCentreBasePresenter {

    }

    interface RecoverySelectView extends TurnCentreBaseContract.TurnCentreBaseView {
        void showList(boolean hasNextPage, List<TransferRecoverySelectBean> record);
        void showError(int errorCode, String message);
        void showResult(int curStatus, boolean success, String message);
        void reset();
        void selectItem(TransferRecoverySelectBean selectBean);
        TransferRecoverySelectBean getSelectedItem();
        String getSelectedCode();
    }
}
