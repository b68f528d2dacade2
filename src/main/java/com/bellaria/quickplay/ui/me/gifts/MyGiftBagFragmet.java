/*
 * Shows one type of the user's gift packs as a refreshable, paged list. newInstance stores the
 * type in the arguments. initView reads it, gives it to GiftListPresenter before the first
 * refresh, and wires pull-to-refresh, load-more and item taps to the presenter or to the gift
 * detail screen. The presenter delivers each page through showGifts.
 */
package com.bellaria.quickplay.ui.me.gifts;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.net.bean.MyGifBean;
import com.bellaria.quickplay.ui.home.gamegifts.GiftDetailActivity;

import java.util.List;

public class MyGiftBagFragmet extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, GiftContract.GiftView {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    private MyGiftAdapter adapter;
    /**
     * Replaced by the argument value in initView.
     */
    private int giftType = 1;

    public static MyGiftBagFragmet newInstance(int giftType) {
        MyGiftBagFragmet frag = new MyGiftBagFragmet();
        Bundle bundle = new Bundle();
        bundle.putInt("GIFT_TYPE", giftType);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_my_gift;
    }

    protected GiftListPresenter createPresenter() {
        return new GiftListPresenter();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Requires the arguments written by newInstance.
        giftType = getArguments().getInt("GIFT_TYPE");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MyGiftAdapter();
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(this);

        ((GiftListPresenter) mPresenter).setType(giftType);
        ((GiftListPresenter) mPresenter).refresh();
    }

    @Override
    public void showGifts(List<MyGifBean> dataList, int newType) {
        // newType is passed unchanged to setLoadDataResultWithEmpty, along with the text and image
        // for the empty state.
        setLoadDataResultWithEmpty(adapter, mRefresh, dataList, newType, "您还未领取礼包~", R.drawable.ic_not_gift);
    }

    @Override
    public void onRefresh() {
        // The spinner is dismissed right away rather than when the data arrives.
        mRefresh.setRefreshing(false);
        ((GiftListPresenter) mPresenter).refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the adapter passed in, which is this fragment's MyGiftAdapter, and opens the detail
        // screen by giftbag_id.
        MyGifBean item = (MyGifBean) adapter.getData().get(position);
        GiftDetailActivity.start(mContext, item.giftbag_id);
    }

    @Override
    public void onLoadMoreRequested() {
        ((GiftListPresenter) mPresenter).loadNextPage();
    }
}
