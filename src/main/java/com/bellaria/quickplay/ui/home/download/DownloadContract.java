/*
 * Declares the presenter and view pair for the related-games list on the download page. The view
 * must be able to show a list of DownloadRelationGameBean.
 */
package com.bellaria.quickplay.ui.home.download;

import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.DownloadRelationGameBean;

import java.util.List;

/**
 * 下载游戏页热门游戏数据请求
 */
public class DownloadContract {
    interface Presenter extends BaseContract.BasePresenter {

    }

    interface View2 extends BaseContract.BaseView {
        void showRelationGames(List<DownloadRelationGameBean> list);
    }
}
