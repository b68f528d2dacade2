/*
 * Shows the user's transfer records in a pull-to-refresh list that loads further pages as the user
 * scrolls. Swipe and scroll events are passed to a record-mode TransferRecordPresenter. The
 * presenter calls back with a mode code and a list, or with an error mode. Both paths go through
 * setLoadDataResultWithEmpty, which receives an empty-state message and image. A help icon in the
 * title bar opens HelpTurnActivity.
 */
package com.bellaria.quickplay.ui.benefit.turncentre.others;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.TransferRecordBean;
import com.bellaria.quickplay.net.bean.TransferSpeckBean;
import com.bellaria.quickplay.ui.benefit.turncentre.TurnCentreContract;
import com.bellaria.quickplay.ui.benefit.turncentre.adapter.TurnRecordAdapter;

import java.util.List;

//转游记录

public class TurnRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, TurnCentreContract.TurnCentreRecordView {
    @BindView(R.id.ivHelp)
    ImageView ivHelp;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlvRecord)
    RecyclerView rlvRecord;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * Created in initView; both the list and the load-more callbacks use this one instance.
     */
    private TurnRecordAdapter adapter;

    /**
     * Delegates to createPresenter; the casts of mPresenter to TransferRecordPresenter below rely
     * on mPresenter being the object returned here.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Starts this screen from any BaseActivity; no extras are passed.
     */
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, TurnRecordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_turn_record;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.turn_others_record_title));
        ivHelp.setVisibility(View.VISIBLE);
        ivHelp.setImageResource(R.drawable.ic_rbin_help);
        ivHelp.setOnClickListener(this::onHelpClick);
        // The adapter and layout manager are attached before the load-more listener, which is
        // registered against this RecyclerView.
        adapter = new TurnRecordAdapter();
        rlvRecord.setLayoutManager(new LinearLayoutManager(this));
        rlvRecord.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, rlvRecord);
        // The spinner is shown by hand because calling refresh() directly does not trigger
        // onRefresh; the first page is then loaded.
        refresh.setRefreshing(true);
        ((TransferRecordPresenter) mPresenter).refresh();
    }

    private void onHelpClick(View view) {
        HelpTurnActivity.start(this);
    }

    /**
     * Returns a presenter in record mode, so refresh and loadMore only ever request transfer
     * records.
     */
    protected TransferRecordPresenter createPresenter() {
        return new TransferRecordPresenter(true);
    }

    /**
     * Runs on a swipe gesture and restarts paging at page 1.
     */
    @Override
    public void onRefresh() {
        refresh.setRefreshing(true);
        ((TransferRecordPresenter) mPresenter).refresh();
    }

    /**
     * Called by the adapter when the list nears its end; the presenter moves to the next page.
     */
    @Override
    public void onLoadMoreRequested() {
        ((TransferRecordPresenter) mPresenter).loadMore();
    }


    @Override
    public void onRecordsLoaded(int mode, List<TransferRecordBean> records) {
        // The mode comes straight from the presenter (1 for a refresh, 3 for a load-more); the
        // message and image are given for the case where there are no records.
        setLoadDataResultWithEmpty(adapter, refresh, records, mode, "您还没有任何记录哦~", R.drawable.ic_no_zixun);
    }

    /**
     * Left empty because the record-mode presenter created here never routes to the speck request.
     */
    @Override
    public void onSpecksLoaded(int mode, List<TransferSpeckBean> records) {

    }

    @Override
    public void onLoadError(int mode) {
        // Passes a null list with the error mode (2 or 4), together with the error-state message
        // and image.
        setLoadDataResultWithEmpty(adapter, refresh, null, mode, "加载出错了~", R.drawable.ic_no_zixun);
    }

    /**
     * Empty for the same reason as onSpecksLoaded: no speck request is made from this screen.
     */
    @Override
    public void onSpeckLoadError(int mode) {

    }
}
