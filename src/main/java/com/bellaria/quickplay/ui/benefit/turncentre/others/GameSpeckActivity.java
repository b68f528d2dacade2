/*
 * Screen listing transfer-point detail entries with pull-to-refresh and paging. initView wires the
 * adapter, the swipe refresh and load-more to a TransferRecordPresenter, shows the spinner and
 * requests the first page. The presenter answers through onSpecksLoaded or onSpeckLoadError with
 * the page number. Both hand the adapter, the refresh layout and an empty-state text and icon to
 * setLoadDataResultWithEmpty from the base activity.
 */
package com.bellaria.quickplay.ui.benefit.turncentre.others;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.net.bean.TransferRecordBean;
import com.bellaria.quickplay.net.bean.TransferSpeckBean;
import com.bellaria.quickplay.ui.benefit.turncentre.TurnCentreContract;
import com.bellaria.quickplay.ui.benefit.turncentre.adapter.GameSpeckAdapter;

import java.util.List;

public class GameSpeckActivity extends BaseActivity<TransferRecordPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener
        , TurnCentreContract.TurnCentreRecordView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlvRecord)
    RecyclerView rlvRecord;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;


    private GameSpeckAdapter adapter;

    /**
     * Opens the screen from any BaseActivity with no extras.
     */
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, GameSpeckActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected TransferRecordPresenter initPresenter() {
        // Goes through createPresenter so that a subclass can supply a different presenter.
        return createPresenter();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_turn_record;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.turn_others_speck_title));
        adapter = new GameSpeckAdapter();
        rlvRecord.setLayoutManager(new LinearLayoutManager(this));
        rlvRecord.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        // Registered after setAdapter, tying load-more to this RecyclerView. Scrolling to the end
        // then calls onLoadMoreRequested, which asks the presenter for the next page.
        adapter.setOnLoadMoreListener(this, rlvRecord);

        // The spinner is switched on by hand, because calling refresh() directly does not go
        // through the swipe gesture that would show it.
        refresh.setRefreshing(true);
        mPresenter.refresh();
    }

    protected TransferRecordPresenter createPresenter() {
        return new TransferRecordPresenter(false);
    }

    @Override
    public void onRefresh() {
        mPresenter.refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore();
    }

    @Override
    public void onLoadError(int page) {

    }

    @Override
    public void onSpecksLoaded(int page, List<TransferSpeckBean> speckList) {
        setLoadDataResultWithEmpty(adapter, refresh, speckList, page, "您还没有任何明细哦~", R.drawable.ic_no_zixun);
    }

    @Override
    public void onSpeckLoadError(int page) {
        // Passes a null list with the same page number; only the message differs from the
        // empty-result case.
        setLoadDataResultWithEmpty(adapter, refresh, null, page, "加载出错了~", R.drawable.ic_no_zixun);
    }

    @Override
    public void onRecordsLoaded(int page, List<TransferRecordBean> recordList) {

    }
}
