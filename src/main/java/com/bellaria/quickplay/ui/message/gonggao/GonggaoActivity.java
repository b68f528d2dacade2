/*
 * Shows the paged list of platform notices with pull-to-refresh, load-more and tap-to-read.
 * initView wires the swipe, load-more and item-click listeners to GonggaoPresenter and starts the
 * first refresh. The presenter answers through showList, which feeds pages into the adapter, and
 * through onItemRead, which marks a row read and opens MessageDetailActivity. A tap first records
 * the bean in pendingReads under its position, so the later reply can be matched back to the
 * tapped item.
 */
package com.bellaria.quickplay.ui.message.gonggao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.GonggaoBean;
import com.bellaria.quickplay.ui.message.MessageDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GonggaoActivity extends BaseActivity implements GonggaoContract.View2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private GonggaoAdapter adapter;
    private GonggaoBean selectedBean;
    /** The bean tapped at each position whose read request has not returned yet. */
    private final Map<Integer, GonggaoBean> pendingReads = new HashMap<>();

    @Override
    protected BaseContract.BasePresenter initPresenter() { return createPresenter(); }

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GonggaoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutID() { return  R.layout.activity_gonggao; }

    @Override
    protected void initView() { // 初始化页面
        tvTitle.setText("平台公告");

        LinearLayoutManager manager_g = new LinearLayoutManager(mContext);
        manager_g.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter starts with no data; rows arrive only through showList, after the refresh
        // requested at the end of this method.
        adapter = new GonggaoAdapter(null);
        recyclerView.setLayoutManager(manager_g);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((GonggaoPresenter) mPresenter).refresh();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((GonggaoPresenter) mPresenter).loadMore();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept for its position; onItemRead opens the detail with this bean once the read
                // request returns.
                selectedBean = (GonggaoBean) adapter.getData().get(position);
                if (selectedBean == null) { return; }
                // A second tap at the same position before the reply replaces this entry; the
                // first reply to arrive takes it, and the later one finds nothing and returns
                // without opening anything.
                pendingReads.put(position, selectedBean);
                ((GonggaoPresenter) mPresenter).markAsRead(selectedBean.id, position);
            }
        });

        ((GonggaoPresenter) mPresenter).refresh();
    }

    @Override
    public void showFailed(String errorMsg) {

    }

    @Override
    public void showList(int code, String msg, List<GonggaoBean> list, int nextType) {
        if (code == 200) {
            // Only code 200 reaches the adapter. The presenter's 404 for network errors, sent with
            // nextType 2 or 4, is logged and ends the pending refresh or load-more here.
            setLoadDataResultWithEmpty(adapter, refreshLayout, list, nextType,"暂无公告", R.drawable.ic_no_coment);
        } else {
            LogHelper.logMessage(msg);
            // Only one indicator is stopped: a running swipe refresh is ended, otherwise the
            // failure is reported to the adapter as a failed load-more.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            } else {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onItemRead(int itemPosition) {
        // The bean kept at tap time, since the rows may have changed before the read request
        // returns.
        GonggaoBean bean = pendingReads.remove(itemPosition);
        if (bean == null) { return; }
        // With is_read set to "1", the adapter hides the unread tag when this row is rebound.
        bean.is_read = "1";
        // If the rows no longer contain this bean, indexOf gives -1 and no row is redrawn, but the
        // detail screen still opens.
        int index = adapter.getData().indexOf(bean);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }

        // The detail opens with the id of the item this read reply belongs to.
        MessageDetailActivity.start(mContext, bean.id);
    }



    protected GonggaoPresenter createPresenter() { return new GonggaoPresenter(); }

    @OnClick({R.id.ivBack})
    protected void onBack(View view) { finish(); }

}
