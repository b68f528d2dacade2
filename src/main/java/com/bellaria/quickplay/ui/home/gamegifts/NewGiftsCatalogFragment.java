/*
 * Shows one gift category as two stacked lists, normal gifts above and paid gifts below, and lets
 * the user open, claim and page through them. initView reads the category id, attaches both
 * adapters to this fragment's listeners and asks the presenter for the first normal page. When
 * that page arrives in showGiftList as type 0, page 1, the first paid page is requested; a swipe
 * refresh reloads only the paid list. A claim goes out through the presenter and returns in
 * showTakeGiftResult. That method removes the claimed row, or, for pay_condition "1", requests
 * fresh details, which showGiftDetail writes back into the row.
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
import com.bellaria.quickplay.bean.GameGiftBean;
import com.bellaria.quickplay.bean.GiftCenterMenuBean;
import com.bellaria.quickplay.bean.GiftDetailBean;
import com.bellaria.quickplay.bean.GiftListBean;
import com.bellaria.quickplay.event.MyGiftEvent;
import com.bellaria.quickplay.net.bean.TakeGiftBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewGiftsCatalogFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener
    , BaseQuickAdapter.RequestLoadMoreListener, GiftListContract2.GiftListView {

    /**
     * The id is stored under the "cid" argument key, which initView reads back as the category id.
     * Because it is kept in the arguments, it survives when the system recreates the fragment.
     */
    public static NewGiftsCatalogFragment newInstance(String pid) {
        NewGiftsCatalogFragment instance = new NewGiftsCatalogFragment();
        Bundle args = new Bundle();
        args.putString("cid", pid);
        instance.setArguments(args);

        return instance;
    }
    @BindView(R.id.swipe_gift_list)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.gift_list)
    RecyclerView recyclerView;
    @BindView(R.id.gift_pay)
    RecyclerView mPayRv;
    @BindView(R.id.tip_no_gifts)
    TextView tvTips;

    private NewGameGiftNormalAdapter normalAdapter;
    private NewGameGiftPayAdapter payAdapter;
    private String categoryId;
    private String cachedUserId;

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_gift_sort;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    protected GiftListPresenterImpl createPresenter() {
        return new GiftListPresenterImpl();
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        categoryId = getArguments().getString("cid");
        // Saved so that onResume can tell whether the logged-in user has changed since setup.
        cachedUserId = UserPrefs.getUserToken();
        ((GiftListPresenterImpl) mPresenter).setCategoryId(categoryId);

        normalAdapter = new NewGameGiftNormalAdapter();
        normalAdapter.setOnItemClickListener(this);
        normalAdapter.setOnItemChildClickListener(this);
        setupRecyclerView(recyclerView, normalAdapter);
        payAdapter = new NewGameGiftPayAdapter();
        // Only the paid adapter gets a scroll load-more listener. The normal list pages through
        // clicks on its "more" row instead.
        payAdapter.setOnLoadMoreListener(this, recyclerView);
        payAdapter.setOnItemClickListener(this);
        payAdapter.setOnItemChildClickListener(this);
        setupRecyclerView(mPayRv, payAdapter);
        // A pull-to-refresh reloads only the paid list. The normal list reloads through
        // refreshGiftList, at setup and on a token change.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((GiftListPresenterImpl) mPresenter).refreshSecondGiftList();
            }
        });

        ((GiftListPresenterImpl) mPresenter).refreshGiftList();
    }

    @Override
    public void onLoadMoreRequested() {
        // 上拉
        ((GiftListPresenterImpl) mPresenter).loadMoreSecondGiftList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters hold only GiftCenterMenuBean items. Title rows have no gift bean and
        // "more" rows have none either, so tapping them opens nothing.
        GiftCenterMenuBean giftBean = (GiftCenterMenuBean) adapter.getData().get(position);
        if (giftBean != null && giftBean.getGiftBean() != null) {
            GiftDetailActivity.start(mContext, giftBean.getGiftBean().id);
        } else {
            return;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every child click needs a logged-in user: the claim button, the tips view and the "more"
        // row. Without one, a hint is logged and login opens.
        if (!UserPrefs.isLoggedIn()) {
            LogHelper.logMessage("请先登录");
            toBaseLogin(null);
        } else {
            // tv_more exists only in the normal adapter's type-2 row. Clicking it asks the
            // presenter for the next page of normal gifts.
            if (view.getId() == R.id.tv_more) {
                ((GiftListPresenterImpl) mPresenter).loadMoreGiftList();
            } else if (view.getId() == R.id.game_gift_tips) {
                // The tips view is shown only on paid gifts that cannot be claimed yet, so
                // clicking it only logs a hint.
                LogHelper.logMessage("你还未达到领取条件哦~");
            } else {
                GiftCenterMenuBean giftBean = (GiftCenterMenuBean) adapter.getData().get(position);
                if (giftBean.getGiftBean() == null) {
                    return;
                }
                ((GiftListPresenterImpl) mPresenter).takeGift(giftBean.getGiftBean().id, position, adapter);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 在Fragment中，返回时userToken可能会发生改变，所以在onResume中判断一次是否变化，如果变化，刷新数据
        if (!UserPrefs.getUserToken().equals(cachedUserId)) {
            ((GiftListPresenterImpl) mPresenter).refreshGiftList();
        }
    }
    private void setupRecyclerView(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off for each list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showGiftList(GiftListBean data, int pageNum, int type) {
        // The spinner stops first, so even a null response ends the refresh.
        refreshLayout.setRefreshing(false);
        if (data == null) {
            return;
        }
        // type 0 carries the normal list; any other value carries the paid list.
        if (type == 0) {
            List<GiftCenterMenuBean> datas = new ArrayList<>();
            // The first normal page also triggers the first paid request, then drops the old
            // normal rows.
            if (pageNum == 1) {
                ((GiftListPresenterImpl) mPresenter).refreshSecondGiftList();
                normalAdapter.getData().clear();
                // An empty first page returns before setLoadDataResult and before the count event
                // is posted. The normal list stays cleared, and the paid response decides whether
                // the tip shows.
                if (data.normal_list.size() == 0) {
                    return;
                }
                tvTips.setVisibility(View.GONE);
                // Builds a title row, the gift rows and a "more" row. Example: 3 gifts give 5
                // rows, with the title at 0, gifts at 1 to 3 and "more" at 4.
                datas.add(new GiftCenterMenuBean(0, "普通礼包"));
                for(GameGiftBean bean: data.normal_list) {
                    datas.add(new GiftCenterMenuBean(1, bean));
                }
                datas.add(new GiftCenterMenuBean(2, "更多礼包"));
            } else {
                // Later pages add gift rows only. An empty page logs a hint but still passes an
                // empty list to setLoadDataResult.
                if (data.normal_list.size() == 0) {
                    LogHelper.logMessage("没有更多礼包了~");
                }
                for(GameGiftBean bean: data.normal_list) {
                    datas.add(new GiftCenterMenuBean(1, bean));
                }
            }
            setLoadDataResult(normalAdapter, refreshLayout, datas, pageNum);
        } else {
            List<GiftCenterMenuBean> datas = new ArrayList<>();
            if (pageNum == 1) {
                payAdapter.getData().clear();
                // The tip shows only when both lists are empty. A size of 0 here means no normal
                // gifts, because the normal list was cleared on its first page and refilled only
                // when that page had gifts.
                if (data.normal_list.size() == 0 && normalAdapter.getData().size() == 0) {
                    // 这里上面的礼包的数量也要算上, 如果上面没有礼包也要提示
                    tvTips.setVisibility(View.VISIBLE);
                } else {
                    // If the paid list is empty but normal gifts exist, this returns without
                    // setting any paid rows and without posting the count.
                    if (data.normal_list.size() == 0) {
                        return;
                    }
                    tvTips.setVisibility(View.GONE);
                    datas.add(new GiftCenterMenuBean(0, "充值礼包"));
                    for(GameGiftBean bean: data.normal_list) {
                        datas.add(new GiftCenterMenuBean(1, bean));
                    }
                }
            } else {
                for(GameGiftBean bean: data.normal_list) {
                    datas.add(new GiftCenterMenuBean(1, bean));
                }
            }
            setLoadDataResult(payAdapter, refreshLayout, datas, pageNum);
        }
        // Only responses that reach setLoadDataResult post the received-gift count.
        EventBus.getDefault().post(new MyGiftEvent(data.recive_num));
    }

    @Override
    public void showTakeGiftResult(TakeGiftBean data, int position, BaseQuickAdapter adapter) {
        // The new received count is posted before the list changes.
        EventBus.getDefault().post(new MyGiftEvent(String.valueOf(data.recive_num)));

        // The gift is read before any removal, so position still points at the claimed row.
        GameGiftBean selectedGift = ((GiftCenterMenuBean)adapter.getData().get(position)).getGiftBean();
        // 这里去请求一下触发值
        if ("1".equals(selectedGift.pay_condition)) {
            // 直接去请求一下了解触发值变化
            ((GiftListPresenterImpl) mPresenter).requestGiftDetail(selectedGift.id, adapter, position);
        } else {
            adapter.getData().remove(position);
        }
        LogHelper.logMessage("领取成功");
        // The normal list holds its title and "more" rows around the gifts. Example: title, one
        // gift and "more" make 3 rows; claiming that gift leaves 2, so the list is cleared and
        // reloaded.
        if (adapter.getData().size() == 2 && adapter instanceof NewGameGiftNormalAdapter) {
            // 如果只剩下了头尾，那么去掉头尾
            adapter.getData().clear();
            ((GiftListPresenterImpl) mPresenter).refreshGiftList();
        }
        // The paid list has no "more" row, so a size of 1 means only the title is left. Gifts with
        // pay_condition "1" are not removed by a claim, so they never shrink the list to this
        // point.
        if (adapter.getData().size() == 1 && adapter instanceof NewGameGiftPayAdapter) {
            adapter.getData().clear();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showGiftDetail(BaseQuickAdapter adapter, int position, GiftDetailBean bean) {
        //请求完触发值
        if (bean == null) {
            // With no details, the list is only redrawn and the row keeps its old state.
            adapter.notifyDataSetChanged();
            return;
        }

        GameGiftBean selectedGift = ((GiftCenterMenuBean)adapter.getData().get(position)).getGiftBean();
        // Copies the claim state and counts into the row's bean. On the next bind, is_receive
        // decides whether the paid adapter shows the claim button or the tips view.
        selectedGift.is_receive = bean.is_receive;
        selectedGift.received_sum = String.valueOf(bean.received_sum);
        selectedGift.receive_sum = String.valueOf(bean.receive_sum);
        adapter.notifyDataSetChanged();
    }
}
