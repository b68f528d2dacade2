/*
 * Shows the system-notification list and sends each tapped notice to its target screen. initView
 * wires swipe-to-refresh, load-more and item taps to TongzhiPresenter, then asks for the first
 * page. The presenter answers through the View2 callbacks below. A tap stores the item in
 * selectedBean and asks the presenter to mark it read; onItemJump later reads selectedBean to
 * choose where to go, so that field links the click to its callback. The header action marks every
 * notice read and, on success, reloads the list.
 */
package com.bellaria.quickplay.ui.message.tongzhi;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.bean.TongzhiBean;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.ui.benefit.recyclebin.recovery.RecoveryRecordActivity;
import com.bellaria.quickplay.ui.benefit.recyclebin.redeem.RedeemRecordActivity;
import com.bellaria.quickplay.ui.benefit.turncentre.others.TurnRecordActivity;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.bellaria.quickplay.ui.me.ForRebateActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TongzhiActivity extends BaseActivity implements TongzhiContract.View2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    TextView allRead;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private TongzhiAdapter adapter;

    /**
     * Opens this screen with an explicit intent that carries no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, TongzhiActivity.class);
        activity.startActivity(intent);
    }

    /**
     * activity布局的id
     */
    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_gonggao;
    }

    @Override
    protected void initView() {
        tvTitle.setText("系统通知");
        allRead.setText("全部已读");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Starts with no data; the first page arrives through onListLoaded after the refresh call
        // at the end of this method.
        adapter = new TongzhiAdapter(null);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // Each pull makes the presenter go back to page 1.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((TongzhiPresenter) mPresenter).refresh();
            }
        });
        // Asks the presenter for the next page; if that request fails, the presenter rolls the
        // page number back.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((TongzhiPresenter) mPresenter).loadMore();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                // Kept for onItemJump, which the presenter calls once the read request finishes,
                // whether it succeeded or not.
                selectedBean = (TongzhiBean) adapter.getData().get(position);
                if (selectedBean == null) return;
                ((TongzhiPresenter) mPresenter).markRead(selectedBean.read_id, position, selectedBean.type);
            }
        });
        //先请求一次
        ((TongzhiPresenter) mPresenter).refresh();
    }

    @Override
    protected TongzhiPresenter initPresenter() {
        return new TongzhiPresenter();
    }

    @OnClick(R.id.ivBack)
    protected void onBack(android.view.View view) {
        finish();
    }
    @OnClick(R.id.tvSubTitle)
    protected void allRead(android.view.View view) {
        ((TongzhiPresenter) mPresenter).markAllRead();
    }


    /**
     * Non-200 codes include the presenter's own 404 for network errors. In that case only the
     * swipe spinner or the load-more footer is reset and the rows already shown stay. Which one is
     * reset depends on whether the spinner is still running, not on loadType.
     */
    @Override
    public void onListLoaded(int code, String msg, List<TongzhiBean> list, int loadType) {
        if (code == 200) {
            // The presenter passes loadType 1 for a refreshed first page and 3 for a later page.
            setLoadDataResultWithEmpty(adapter, refreshLayout, list, loadType, "暂无通知",R.drawable.ic_no_coment);
        } else {
            LogHelper.logMessage(msg);
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            } else {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onReadResult(int code, String msg) {
        LogHelper.logMessage(msg);
        // After a successful mark-all, the list is reloaded from page 1 so the new read states
        // show, and a MsgRedPiont(false) event is posted on the default EventBus for its
        // subscribers.
        if (code == 200) {
            ((TongzhiPresenter) mPresenter).refresh();
            EventBus.getDefault().post(new Event.MsgRedPiont(false));
        }
    }


    /**
     * Holds the most recently tapped notice. The item-click listener sets it before calling
     * markRead, and onItemJump reads it.
     */
    private TongzhiBean selectedBean;

    /**
     * 不管是否需要，先标记已读
     */
    @Override
    public void onItemJump(int position) {
        ((TongzhiBean)adapter.getData().get(position)).is_read = "1";
        // Redraws only the tapped row so its unread tag hides (see TongzhiAdapter), without
        // reloading the list.
        adapter.notifyItemChanged(position);
        //1返利明细，2游戏详情，3转游记录，4回收记录，5兑换记录
        if ("1".equals(selectedBean.go_type)) {
            ForRebateActivity.start((BaseActivity) mContext, 1);
        }else if ("2".equals(selectedBean.go_type)) {
            GameDetailActivity.start(mContext, selectedBean.go_id);
        }else if ("3".equals(selectedBean.go_type)) {
            if (UserPrefs.isLoggedIn()) {
                TurnRecordActivity.start(this);
            } else {
                toBaseLogin(null);
            }
        }else if ("4".equals(selectedBean.go_type)) {
            if (UserPrefs.isLoggedIn()) {
                RecoveryRecordActivity.start(this);
            } else {
                toBaseLogin(null);
            }
        }else if ("5".equals(selectedBean.go_type)) {
            if (UserPrefs.isLoggedIn()) {
               RedeemRecordActivity.start(this);
            } else {
                toBaseLogin(null);
            }
        }
    }
}
