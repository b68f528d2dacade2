/*
 * Lists the gift packs of one category with pull-to-refresh and load-more paging, opens a pack's
 * detail on tap and claims it from the item's child button. The category id comes from the "cid"
 * argument and is passed to each refresh and loadMore call; results return through showGiftList
 * and showTakeGift. A successful claim marks the clicked row with status 0 and posts the received
 * count as a MyGiftEvent on EventBus; showGiftList posts that event too after each page that isn't
 * a network error.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.bean.GameGiftBean;
import com.bellaria.quickplay.bean.GiftListBean;
import com.bellaria.quickplay.event.MyGiftEvent;
import com.bellaria.quickplay.net.bean.TakeGiftBean;

import java.util.ArrayList;
import java.util.List;

public class GiftsCatalogFragment extends BaseFragment implements GiftListContract.View2 {
    @BindView(R.id.swipe_gift_list)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.gift_list)
    RecyclerView recyclerView;
    @BindView(R.id.tip_no_gifts)
    TextView tvTips;
    private String categoryId;
    /**
     * Token stored at setup; onResume compares the current token with it and reloads when they
     * differ.
     */
    private String lastUserId;

    /**
     * Backing list handed to the adapter at construction.
     */
    private List<GameGiftBean> giftList;
    private GameGiftAdapter adapter;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_gift_sort;
    }

    protected GiftListPresenter createPresenter() {
        return new GiftListPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedState) {
        // Requires arguments that carry a "cid" string.
        categoryId = getArguments().getString("cid");
        lastUserId = UserPrefs.getUserToken();

        giftList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new GameGiftAdapter(giftList);
        recyclerView.setAdapter(adapter);

        // Paging is driven by the adapter's load-more callback; the page number comes back in
        // showGiftList.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((GiftListPresenter) mPresenter).loadMore(categoryId);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                GameGiftBean gameGiftBean = (GameGiftBean) adapter.getData().get(position);
                if(gameGiftBean == null)
                    return;
                GiftDetailActivity.start(mContext, gameGiftBean.id);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Claiming needs a login; without one the tap opens the login flow and sends no
                // request.
                if (!UserPrefs.isLoggedIn()) {
                    LogHelper.logMessage("请先登录");
                    toBaseLogin(null);
                    return;
                }
                // The position goes along with the id so showTakeGift can update that row.
                GameGiftBean gameGiftBean = (GameGiftBean) adapter.getData().get(position);
                if(gameGiftBean == null)
                    return;
                ((GiftListPresenter) mPresenter).takeGift(gameGiftBean.id, position);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((GiftListPresenter) mPresenter).refresh(categoryId);
            }
        });
        ((GiftListPresenter) mPresenter).refresh(categoryId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A token different from the one stored at setup reloads the first page.
        if (!(UserPrefs.getUserToken().equals(lastUserId))) {
            ((GiftListPresenter) mPresenter).refresh(categoryId);
        }
    }

    @Override
    public void showGiftList(BaseResult<GiftListBean> result, int page, boolean isNetError) {
        if (isNetError) {
            LogHelper.logMessage("网络错误");
            refreshLayout.setRefreshing(false);
            return;
        }
        // The empty-state tip is decided only on page 1: an empty first page shows it, while an
        // empty page 3 leaves it as page 1 set it.
        if (page == 1) {//第一页数据为空时显示提示
            if (result == null || result.getData().list.size() == 0) {
                tvTips.setVisibility(View.VISIBLE);
            } else {
                tvTips.setVisibility(View.GONE);
            }
        }
        // Hands the new items and page number to the base class's setLoadDataResult together with
        // the adapter and refresh layout.
        setLoadDataResult(adapter, refreshLayout, result.getData().list, page);
        org.greenrobot.eventbus.EventBus.getDefault().post(new MyGiftEvent(result.getData().recive_num));
    }

    @Override
    public void showTakeGift(TakeGiftBean result, int position, boolean isNetError, int code, String msg) {
        if (isNetError) {
            LogHelper.logMessage("网络错误");
            return;
        }
        // 1032 logs the message and opens login; 200 updates the count and the row; other codes
        // only log.
        if (code == 1032) {
            LogHelper.logMessage(msg);
            toBaseLogin(null);
        } else if (code == 200) {
            //修改我的礼包数
            org.greenrobot.eventbus.EventBus.getDefault().post(new MyGiftEvent(result.recive_num + ""));
            if(adapter == null)
                return;
            // The position came from the click; if the list has shrunk since, e.g. a refresh left
            // 5 items and position is 7, the row update is skipped.
            if(adapter.getData().size() <= position)
                return;
            ((GameGiftBean) adapter.getData().get(position)).status = 0;
            // A whole-list refresh redraws the row with its new status.
            adapter.notifyDataSetChanged();
        } else {
            LogHelper.logMessage(msg);
        }
    }
}
