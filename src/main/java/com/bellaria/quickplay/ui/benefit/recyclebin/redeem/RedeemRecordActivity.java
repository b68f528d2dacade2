/*
 * Shows a paged, pull-to-refresh list of redeem records held by a RecycleBinPresenter built with
 * argument 2. initView wires the RecyclerView, swipe layout and adapter, then starts the first
 * load. Pulling down calls refresh and scrolling to the end calls loadNextPage. The presenter
 * reports back through showRecords with data or showStatus with none. Both hand the adapter, swipe
 * layout, status and an empty-state message to setLoadDataResultWithEmpty.
 */
package com.bellaria.quickplay.ui.benefit.recyclebin.redeem;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.TransferRecycleBinList;
import com.bellaria.quickplay.ui.benefit.recyclebin.RecycleBinContract;
import com.bellaria.quickplay.ui.benefit.recyclebin.RecycleBinPresenter;
import com.bellaria.quickplay.ui.benefit.recyclebin.adapter.RedeemRecordAdapter;

import java.util.List;

public class RedeemRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, RecycleBinContract.ViewContract {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlvRecord)
    RecyclerView rlvRecord;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private RedeemRecordAdapter adapter;

    /**
     * Returns createPresenter(), which is the RecycleBinPresenter that the casts of mPresenter
     * below expect.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, RedeemRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_redeem_record;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.bin_centre_account_redeem_record));
        adapter = new RedeemRecordAdapter();
        rlvRecord.setLayoutManager(new LinearLayoutManager(this));
        rlvRecord.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, rlvRecord);
        // The spinner is switched on by hand because the first refresh() is not a pull gesture, so
        // the swipe layout would not show it by itself.
        refresh.setRefreshing(true);
        ((RecycleBinPresenter) mPresenter).refresh();
    }

    protected RecycleBinPresenter createPresenter() {
        return new RecycleBinPresenter(2);
    }

    @Override
    public void showRecords(int status, List<TransferRecycleBinList> data) {
        setLoadDataResultWithEmpty(adapter, refresh, data, status, "您还没有任何记录哦~", R.drawable.ic_no_zixun);
    }

    @Override
    public void showStatus(int status) {
        // Sends null data, so only the status and the error message reach the list.
        setLoadDataResultWithEmpty(adapter, refresh, null, status, "加载出错了~", R.drawable.ic_no_zixun);
    }

    @Override
    public void onRefresh() {
        ((RecycleBinPresenter) mPresenter).refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        ((RecycleBinPresenter) mPresenter).loadNextPage();
    }
}
