package com.bellaria.quickplay.ui.me.myappointment;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BasePresenter;

/**
 * It is parameterised with the base view, so it is tied to no view contract.
 */
public class DefaultAppointmentPresenter extends BasePresenter<BaseContract.BaseView> {
    private int page=1;

}
