/*
 * Lists the user's recovery records page by page, with pull-to-refresh and load-more, drawn by
 * RecoveryRecordAdapter. initView wires the list and starts the first refresh with the spinner
 * showing. RecycleBinPresenter then calls showRecords with a page of records, or showStatus when
 * loading fails. Both pass the result to setLoadDataResultWithEmpty together with empty-state text
 * and an image. A swipe calls refresh, and reaching the end of the list calls loadNextPage.
 */
package com.bellaria.quickplay.ui.benefit.recyclebin.recovery;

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
import com.bellaria.quickplay.ui.benefit.recyclebin.adapter.RecoveryRecordAdapter;

import java.util.List;

public class RecoveryRecordActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, RecycleBinContract.ViewContract {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlvRecord)
    RecyclerView rlvRecord;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private RecoveryRecordAdapter recordAdapter;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.recovery_record;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RecoveryRecordActivity.class));
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.bin_centre_account_recovery_record));
        recordAdapter = new RecoveryRecordAdapter();
        rlvRecord.setLayoutManager(new LinearLayoutManager(this));
        rlvRecord.setAdapter(recordAdapter);
        refresh.setOnRefreshListener(this);
        // Load-more is attached to the RecyclerView, so the adapter calls onLoadMoreRequested when
        // the list is scrolled to its end.
        recordAdapter.setOnLoadMoreListener(this, rlvRecord);

        // The spinner is turned on here because this first refresh does not come from a swipe.
        refresh.setRefreshing(true);
        ((RecycleBinPresenter) mPresenter).refresh();
    }

    protected RecycleBinPresenter createPresenter() {
        // The presenter is created with argument 1. The casts of mPresenter in this class rely on
        // it being a RecycleBinPresenter.
        return new RecycleBinPresenter(1);
    }

    @Override
    public void showRecords(int pageType, List<TransferRecycleBinList> items) {
        // pageType is passed through unchanged to the base helper, which also gets the no-records
        // text and image for an empty result.
        setLoadDataResultWithEmpty(recordAdapter, refresh, items, pageType, "您还没有任何记录哦~", R.drawable.ic_no_zixun);

    }

    @Override
    public void showStatus(int pageType) {
        // Passing null items with the error text lets the same helper show the failure state.
        setLoadDataResultWithEmpty(recordAdapter, refresh, null, pageType, "加载出错了~", R.drawable.ic_no_zixun);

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
