/*
 * Gift tab of the game detail screen, showing ordinary gifts and recharge gifts in two
 * RecyclerViews. initView takes the game ID from the host GameDetailActivity, sets up both
 * adapters and asks the presenter to refresh the ordinary gifts. The presenter reports back
 * through showGifts, showGiftResult and showGiftDetail. A page-1 ordinary result requests the
 * recharge refresh, so both lists reload together. Claim buttons go through the presenter together
 * with the adapter and row index, and the result updates that row's gift bean in place.
 */
package com.bellaria.quickplay.ui.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.bean.GiftBagMenuBean;
import com.bellaria.quickplay.bean.GiftDetailBean;
import com.bellaria.quickplay.net.bean.GameDetailGiftBean;
import com.bellaria.quickplay.ui.home.gamegifts.GiftDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GiftBagFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, DetailContract.GiftListView {

    @BindView(R.id.rv_ordinary)
    RecyclerView mRvOrdinary;

    @BindView(R.id.rv_recharge)
    RecyclerView mRvRecharge;

    @BindView(R.id.tip_no_gifts)
    TextView mTipNoGifts;

    /**
     * Copied from the host activity in initView and returned by getGameId.
     */
    private String gameId;

    /**
     * Rows are GiftBagMenuBean items: type 0 is a section header, 1 a gift and 2 the ordinary
     * list's "more" footer.
     */
    private GiftBagOrdAdapter ordinaryAdapter;
    private GiftBagRechargeAdapter rechargeAdapter;

    public static GiftBagFragment newInstance() {
        GiftBagFragment fragment = new GiftBagFragment();
        return fragment;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    protected GiftListPresenter createPresenter() {
        return new GiftListPresenter();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        // Requires the fragment to be attached to a GameDetailActivity; requireNonNull throws if
        // there is no activity, and the cast fails for any other host.
        gameId = Objects.requireNonNull(((GameDetailActivity) getActivity())).gameId;

        // 普通礼包
        ordinaryAdapter = new GiftBagOrdAdapter();
        ordinaryAdapter.setOnItemClickListener(this);
        ordinaryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_more){
                    // The footer row carries isNoDataMore: once the list is exhausted, the footer
                    // reloads from page 1 instead of asking for another page.
                    if(((GiftBagMenuBean) adapter.getData().get(position)).isNoDataMore){
                        // 已经没有更多
                        ((GiftListPresenter) mPresenter).refreshGifts();
                    }else {
                        // 还有更多，尝试去加载
                        ((GiftListPresenter) mPresenter).loadMoreGifts();
                    }
                } else if (view.getId() == R.id.btnGet) {
                    // Only gift rows have a btnGet, so getGiftBean is not null here; the adapter
                    // and position are passed on so the result can update this row.
                    GiftBagMenuBean bagMenuBean = (GiftBagMenuBean) adapter.getData().get(position);
                    ((GiftListPresenter) mPresenter).receiveGift(bagMenuBean.getGiftBean().getId(), adapter, position);
                }
            }
        });
        setupRecyclerView(mRvOrdinary, ordinaryAdapter);

        // 充值礼包
        rechargeAdapter = new GiftBagRechargeAdapter();
        rechargeAdapter.setOnItemClickListener(this);
        // Scrolling the recharge list to its end triggers loadMoreStrategies on the presenter.
        rechargeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((GiftListPresenter) mPresenter).loadMoreStrategies();
            }
        }, mRvRecharge);
        rechargeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btnGet) {
                    GiftBagMenuBean bagMenuBean = (GiftBagMenuBean) adapter.getData().get(position);
                    ((GiftListPresenter) mPresenter).receiveGift(bagMenuBean.getGiftBean().getId(), adapter, position);
                } else if (view.getId() == R.id.tv_tips) {
                    // The tips view only logs a message and changes no state.
                    LogHelper.logMessage("您还未达到领取该礼包条件~");
                }
            }
        });

        setupRecyclerView(mRvRecharge, rechargeAdapter);
        ((GiftListPresenter) mPresenter).refreshGifts();
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_gift_bag;
    }


    @Override
    public String getGameId() {

        return gameId;
    }

    @Override
    public void showGifts(int giftType, List<GameDetailGiftBean> giftBeans, int page) {
        // Loading is hidden before the null checks, so a null result still ends the loading state.
        hideLoading();
        if (giftType == 0) {
            if(giftBeans == null){
                return;
            }
            List<GiftBagMenuBean> bagMenuBeans = new ArrayList<>();
            if (page == 1) {
                // 刷新
                ((GiftListPresenter) mPresenter).refreshStrategies();
                ordinaryAdapter.getData().clear();
                // With no ordinary gifts, the list stays cleared and setLoadDataResult is skipped,
                // which leaves ordinary data empty for the recharge check.
                if (giftBeans.size() == 0) {
                    return;
                }
                mTipNoGifts.setVisibility(View.GONE);
                bagMenuBeans.add(new GiftBagMenuBean(0, "普通礼包"));
                for (GameDetailGiftBean giftBean : giftBeans) {
                    bagMenuBeans.add(new GiftBagMenuBean(1, giftBean));
                }
                // Example: three gifts on page 1 give five rows: header, three gift rows, footer.
                // Later pages add only gift rows.
                bagMenuBeans.add(new GiftBagMenuBean(2, "更多礼包"));

            } else {
                for (GameDetailGiftBean giftBean : giftBeans) {
                    bagMenuBeans.add(new GiftBagMenuBean(1, giftBean));
                }
            }
            setLoadDataResult(ordinaryAdapter, bagMenuBeans, page);
        } else {
            if(giftBeans == null){
                return;
            }
            List<GiftBagMenuBean> bagMenuBeans = new ArrayList<>();
            if (page == 1) {
                //刷新
                rechargeAdapter.getData().clear();
                // The no-gifts tip shows only when both lists are empty. Example: zero recharge
                // gifts and two ordinary ones return early with the tip untouched.
                if (giftBeans.size() == 0 && ordinaryAdapter.getData().size() == 0) {
                    // 提示暂无礼包
                    mTipNoGifts.setVisibility(View.VISIBLE);
                } else {
                    if(giftBeans.size() == 0){
                        return;
                    }
                    mTipNoGifts.setVisibility(View.GONE);
                    bagMenuBeans.add(new GiftBagMenuBean(0, "充值礼包"));
                    for (GameDetailGiftBean giftBean : giftBeans) {
                        bagMenuBeans.add(new GiftBagMenuBean(1, giftBean));
                    }
                }
            } else {
                for (GameDetailGiftBean giftBean : giftBeans) {
                    bagMenuBeans.add(new GiftBagMenuBean(1, giftBean));
                }
            }

            setLoadDataResult(rechargeAdapter, bagMenuBeans, page);
        }

    }

    /**
     * 领取礼包的结果
     */
    @Override
    public void showGiftResult(BaseQuickAdapter adapter, int index, String receivedCodeText) {
        GiftBagMenuBean bagMenuBean = (GiftBagMenuBean) adapter.getData().get(index);
        // The code is stored only when it is non-empty and not the literal "[]".
        if (!TextUtils.isEmpty(receivedCodeText) && !"[]".equals(receivedCodeText)) {
            bagMenuBean.getGiftBean().setNovice(receivedCodeText);
        }

        // Asks the host screen to reload its own data after a claim.
        Objects.requireNonNull(((GameDetailActivity) getActivity())).refreshData();

        ((GiftListPresenter) mPresenter).loadGiftDetail(bagMenuBean.getGiftBean().getId(), adapter, index);
        adapter.notifyDataSetChanged();

    }


    /**
     * 刷新礼包详情数据，更新按钮显示状态
     */
    @Override
    public void showGiftDetail(BaseQuickAdapter adapter, int index, GiftDetailBean giftDetail) {
        // A null detail leaves the row as it was and only redraws the list.
        if (giftDetail == null) {
            // 没有礼包详情时只刷新列表
            adapter.notifyDataSetChanged();
            return;
        }
        GiftBagMenuBean bagMenuBean = (GiftBagMenuBean) adapter.getData().get(index);
        bagMenuBean.getGiftBean().setIs_receive(giftDetail.is_receive);
        bagMenuBean.getGiftBean().setNovice(giftDetail.novice);
        bagMenuBean.getGiftBean().setNovice_num(giftDetail.novice_num);
        // The counts arrive in a different type and are stored on the gift bean as strings.
        bagMenuBean.getGiftBean().setReceived_sum(String.valueOf(giftDetail.received_sum));
        bagMenuBean.getGiftBean().setReceive_sum(String.valueOf(giftDetail.receive_sum));

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GiftBagMenuBean giftMenu = (GiftBagMenuBean) adapter.getData().get(position);
        // Header and footer rows have no gift bean, so clicking them opens nothing.
        if (giftMenu == null || giftMenu.getGiftBean() == null){
            return;
        }
        GiftDetailActivity.start(mContext, giftMenu.getGiftBean().getId());
    }

    private void setupRecyclerView(RecyclerView recyclerView, BaseQuickAdapter quickAdapter) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off so that both lists scroll with their parent instead of on their
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(quickAdapter);
    }

}
