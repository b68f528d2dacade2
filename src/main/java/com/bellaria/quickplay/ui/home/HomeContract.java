/*
 * Declares the home screen's presenter and view contracts; the view receives the customer-service
 * settings and the new-message flag from the presenter as BaseResult callbacks.
 */
package com.bellaria.quickplay.ui.home;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.bean.CustomerServerEntity;
import com.bellaria.quickplay.net.bean.HasNewMessageBean;

public class HomeContract {

  public interface Presenter extends BaseContract.BasePresenter {

  }

  public interface View2 extends BaseContract.BaseView {

    void onCustomerServerLoaded(BaseResult<CustomerServerEntity> baseResult);

    void onMessageCountLoaded(BaseResult<HasNewMessageBean> result);

  }



}
