/*
 * Base view and presenter types for turn-centre screens that report a single BaseResult through
 * showResult, as TurnCentreSmsPresenter does.
 */
package com.bellaria.quickplay.ui.benefit.turncentre;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;

public interface TurnCentreBaseContract {
    interface TurnCentreBaseView extends BaseContract.BaseView {

        void showResult(BaseResult result);
    }

    interface TurnCentreBasePresenter extends BaseContract.BasePresenter {

    }
}
