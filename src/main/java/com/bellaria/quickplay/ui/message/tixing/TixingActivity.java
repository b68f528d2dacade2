/*
 * Shows the paged list of reservation reminders with pull-to-refresh, load-more, tap-to-read and a
 * mark-all-read action, reusing the activity_gonggao layout. initView wires the listeners to
 * TixingPresenter and starts the first refresh. showList feeds pages into the adapter, and
 * onItemRead marks the tapped row read and opens GameDetailActivity for its game_id. showResult
 * handles the mark-all-read reply. A tap stores its bean in pendingReads by position, so the reply
 * can be matched back to it.
 */
package com.bellaria.quickplay.ui.message.tixing;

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
import com.bellaria.quickplay.bean.TixingBean;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TixingActivity extends BaseActivity implements TixingContract.View2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvAllRead;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private TixingAdapter adapter;
    private TixingBean selectedBean;
    /** The bean tapped at each position whose read request has not returned yet. */
    private final Map<Integer, TixingBean> pendingReads = new HashMap<>();

    @Override
    protected BaseContract.BasePresenter initPresenter() { return createPresenter(); }

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, TixingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutID() { return  R.layout.activity_gonggao; }

    @Override
    protected void initView() { // 初始化页面
        tvTitle.setText("预约提醒");
        // In this screen the shared layout's tvSubTitle view acts as the mark-all-read button.
        tvAllRead.setText("一键已读");

        LinearLayoutManager manager_g = new LinearLayoutManager(mContext);
        manager_g.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new TixingAdapter(null);
        recyclerView.setLayoutManager(manager_g);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((TixingPresenter) mPresenter).refresh();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((TixingPresenter) mPresenter).loadMore();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedBean = (TixingBean) adapter.getData().get(position);
                if (selectedBean == null) { return; }
                // A second tap at the same position before the reply replaces the entry; the first
                // reply takes it, and the later one returns without opening anything.
                pendingReads.put(position, selectedBean);
                ((TixingPresenter) mPresenter).markAsRead(selectedBean.read_id, position, selectedBean.type);
            }
        });

        tvAllRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TixingPresenter) mPresenter).markAllRead();
            }
        });

        ((TixingPresenter) mPresenter).refresh();
    }

    @Override
    public void showList(int code, String msg, List<TixingBean> list, int nextType) {
        if (code == 200) {
            // Non-200 results, including network errors sent with nextType 2 or 4, are logged and
            // end the pending refresh and load-more.
            setLoadDataResultWithEmpty(adapter, refreshLayout, list, nextType,"暂无预约", R.drawable.ic_no_coment);
        } else {
            // Both indicators are stopped whichever request failed, so load-more is also marked
            // failed after a refresh error.
            refreshLayout.setRefreshing(false);
            adapter.loadMoreFail();
            LogHelper.logMessage(msg);
        }
    }

    @Override
    public void onItemRead(int itemPosition) {
        // The bean kept at tap time, since the rows may have changed or another row been tapped
        // before the read request returns.
        TixingBean item = pendingReads.remove(itemPosition);
        if (item == null) { return; }
        item.is_read = "1";
        // If the rows no longer contain this bean, indexOf gives -1 and nothing is redrawn, but
        // the game detail still opens.
        int index = adapter.getData().indexOf(item);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }

        GameDetailActivity.start(mContext, item.game_id);
    }

    @Override
    public void showResult(int code, String msg) {
        // On success the list is reloaded from page 1 so every row shows as read, and an
        // Event.MsgRedPiont(false) is posted on the default EventBus for its subscribers.
        if (code == 200) {
            ((TixingPresenter) mPresenter).refresh();
            EventBus.getDefault().post(new Event.MsgRedPiont(false));
        }
        // The message is logged for success and failure alike, including the presenter's own text
        // on a network error.
        LogHelper.logMessage(msg);
    }

    protected TixingPresenter createPresenter() { return new TixingPresenter(); }

    @OnClick({R.id.ivBack})
    protected void onBack(View view) { finish(); }

}
