/*
 * Pairs the news-list view and presenter interfaces; the presenter hands each fetched page to the
 * view along with a load-type code.
 */
package com.bellaria.quickplay.ui.information;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.InformationBean;

import java.util.List;

public class InformationContract {

    interface InformationViewContract extends BaseContract.BaseView{
        void setInformationList(List<InformationBean> beans,int loadType);
    }

    interface InformationPresenterContract extends BaseContract.BasePresenter{

    }
}
