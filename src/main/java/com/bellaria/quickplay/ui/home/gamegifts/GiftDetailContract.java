/*
 * Declares the view callbacks for a gift detail screen: the detail itself, its related game list,
 * the claim result with an error flag, and share data. Both roles build on the SDK-level base
 * contract.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.BaseSdkContract;
import com.bellaria.quickplay.bean.GiftDetailBean;
import com.bellaria.quickplay.bean.GiftGameListBean;
import com.bellaria.quickplay.bean.ShareBean;

/**
 * 作用描述:游戏礼包详情契约类
 */
public class GiftDetailContract  {
    interface Presenter extends BaseSdkContract.Presenter {

    }

    interface View2 extends BaseSdkContract.View {
        void showGiftDetail(GiftDetailBean bean);
        void showGiftGameList(GiftGameListBean bean);
        void showTakeGameGiftsResult(BaseResult result, boolean isError);

        void showShare(ShareBean bean);
    }
}
