package com.bellaria.quickplay.ui.me.myappointment;

import com.bellaria.quickplay.base.BasePresenter;

/**
 * It is parameterised with Object, so it is tied to no view contract.
 */
public class DefaultAppointmentPresenter extends BasePresenter<Object> {
    private int page=1;

}
