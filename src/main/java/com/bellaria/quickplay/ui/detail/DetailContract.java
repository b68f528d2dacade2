/*
 * Declares the paired view and presenter interfaces used by the presenters in this package: the
 * main game detail view, game info, comments, the gift and strategy list, and gifts. Each view
 * interface lists the callbacks its presenter makes with results, and each presenter contract
 * lists the requests the view side may start.
 */
package com.bellaria.quickplay.ui.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseSdkContract;
import com.bellaria.quickplay.bean.GiftDetailBean;
import com.bellaria.quickplay.bean.ShareBean;
import com.bellaria.quickplay.net.bean.GameDetailBean;
import com.bellaria.quickplay.net.bean.GameDetailComment;
import com.bellaria.quickplay.net.bean.GameDetailGiftBean;
import com.bellaria.quickplay.net.bean.GameDetailItemBean;
import com.bellaria.quickplay.net.bean.GameDetailsVipPriceBean;
import com.bellaria.quickplay.net.bean.GameStrategyBean;

import java.util.List;

public class DetailContract {



    /**
     * Callbacks made by GameDetailPresenter: game info, share data, collect and notice state, gift
     * count, the notice limit and the top strategy item.
     */
    interface GameDetailView extends BaseSdkContract.View {

        void showGameInfo(GameDetailBean gameDetail);

        void showShare(ShareBean shareBean);

        /**
         * state is the new collect state already flipped by the presenter, and collectCount is the
         * count string from the server response.
         */
        void updateCollectState(int state,String collectCount);

        void updateNoticeState(int newState);

        void showGiftNum(String data);

        void showNoticeLimit();

        void showStrategy(GameStrategyBean.StrategyItemBean strategy);
    }

    /**
     * Declares no methods of its own; GameDetailPresenter adds its load and toggle methods
     * directly on the class.
     */
    interface GameDetailPresenterContract extends BaseSdkContract.Presenter {

    }

    interface GameInfoView extends BaseContract.BaseView {
        void showGameDetail(GameDetailItemBean gameDetail);

        void showVipPrices(GameDetailsVipPriceBean data);
    }

    interface GameInfoPresenterContract extends BaseContract.BasePresenter {

        /**
         * 加载VIP列表
         */
        void loadVipPrices(String gameId);

        /**
         * 加载游戏详情
         */
        void loadGameDetail();

        void setGameId(String gameId);
    }

    interface CommentView extends BaseContract.BaseView{
        /**
         * type comes from CommentPresenter. It is 1 or 3 for a refreshed or appended page, and 2
         * or 4, with a null comment, when that page failed.
         */
        void showComments(GameDetailComment comment, int type);
    }

    interface CommentPresenterContract extends BaseContract.BasePresenter{
        void setGameId(String gameId);
        void refreshComments();
        void loadMoreComments();
        void likeComment(String commentId,int position);
        void dislikeComment(String commentId,int position);
    }
    interface GiftListView extends BaseContract.BaseView{
        /**
         * tabIndex is the request type sent by GiftListPresenter: 0 for gifts and 1 for
         * strategies. type is 1 for a refreshed list, and 3 for an appended page or a failed one,
         * which arrives with a null list.
         */
        void showGifts(int tabIndex, List<GameDetailGiftBean> gifts,int type);
        /**
         * GiftListPresenter reads the game id from the view through this method instead of keeping
         * its own copy.
         */
        String getGameId();
        void showGiftDetail(BaseQuickAdapter adapter, int position, GiftDetailBean bean);
        /**
         * data is the server result converted to a string on code 200, or an empty string on code
         * 1014.
         */
        void showGiftResult(BaseQuickAdapter adapter, int position,String data);
    }
    /**
     * Declares no methods of its own; GiftListPresenter's paging and gift methods are public
     * methods on the class.
     */
    interface GiftListPresenterContract extends BaseContract.BasePresenter{

    }

    interface GiftPresenterContract extends BaseContract.BasePresenter{
        void setGameId(String gameId);
        /**
         * GiftPresenter edits giftBean in place on a successful claim before it calls
         * updateGiftStatus(position).
         */
        void receiveGift(String giftId,int position,GameDetailGiftBean giftBean);
        void reloadGifts();
    }
    interface GiftView extends BaseContract.BaseView{

        void updateGiftStatus(int position);

        /**
         * giftType is 1 after reloadGifts and 3 when loadGifts runs before any reload.
         */
        void showGiftList(List<GameDetailGiftBean> data, int giftType);

        /**
         * Called instead of showGiftList when a successful response holds an empty list.
         */
        void showEmpty();
    }
}
