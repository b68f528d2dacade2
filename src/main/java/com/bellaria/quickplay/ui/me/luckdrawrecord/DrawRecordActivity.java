/*
 * Screen that lists the user's lottery draw records. initView sets up a vertical list backed by
 * DrawRecordAdapter, wires pull-to-refresh to reload and the adapter's load-more to loadNextPage,
 * then starts the first reload. The presenter answers through showRecords with a result code and a
 * load type, and the screen either fills the list or stops the spinner and reports the failure.
 */
package com.bellaria.quickplay.ui.me.luckdrawrecord;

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
import com.bellaria.quickplay.bean.DrawRecordBean;

import java.util.List;

public class DrawRecordActivity extends BaseActivity implements DrawRecordContract.DrawRecordViewContract {



    /**
     * Opens the screen from the given activity with an explicit intent and no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, DrawRecordActivity.class);
        activity.startActivity(intent);
    }

    /**
     * These fields are assigned from the layout by DrawRecordActivity_ViewBinding and cleared to
     * null by its unbind.
     */
    @BindView(R.id.swipe_record)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycle_record)
    RecyclerView recyclerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private DrawRecordAdapter adapter;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // Goes through createPresenter so a subclass can supply its own presenter. The casts in
        // initView require it to be a DrawRecordPresenter.
        return createPresenter();
    }

    @Override
    protected void initView() {
        tvTitle.setText("抽奖记录");
        // The adapter starts with no data, and the first reload below fills it.
        adapter = new DrawRecordAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((DrawRecordPresenter) mPresenter).reload();
            }
        });
        // The adapter calls this when the list nears its end. loadNextPage advances the page
        // before requesting, and the presenter steps it back on failure.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((DrawRecordPresenter) mPresenter).loadNextPage();
            }
        });
        ((DrawRecordPresenter) mPresenter).reload();
    }
    protected DrawRecordPresenter createPresenter() {
        return new DrawRecordPresenter();
    }


    @OnClick(R.id.ivBack)
    protected void onBack(View view) {
        finish();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_luck_record;
    }

    @Override
    public void showRecords(int code, String message, List<DrawRecordBean> data, int loadType) {
        // Other codes are logged and leave the list unchanged; the spinner stops, and a failed
        // load-more (4) gets the footer's retry.
        if (code == 200) {
            // Load type 1 or 3 from the presenter tells the base helper whether to replace the
            // list or append to it. The text and drawable are given as the empty state for when
            // there are no records.
            setLoadDataResultWithEmpty(adapter, refreshLayout, data, loadType, "您还没有抽奖记录", R.drawable.ic_no_dy_empty);
        } else {
            LogHelper.logMessage(message);
            refreshLayout.setRefreshing(false);
            if (loadType == 4) adapter.loadMoreFail();
        }
    }

}
