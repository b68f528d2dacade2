/*
 * Turn-centre screen with a paged game list that has pull-to-refresh and load-more, a points
 * figure, and entries to search, records and help. All data comes from a TurnCentreListPresenter
 * made by createPresenter. Calls to refresh, loadMore and requestTurnDesc go out, and results
 * return through showGames, showLoadError and showDesc. Tapping a game opens ChoiceWelfareActivity
 * with its id. loadData, createPresenter, the adapter and the click handlers are open to
 * subclasses, which TurnSearchActivity uses to reuse the layout for searching.
 */
package com.bellaria.quickplay.ui.benefit.turncentre;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.loadmore.GameLoadMoreView;
import com.bellaria.quickplay.net.bean.TransferDescBean;
import com.bellaria.quickplay.net.bean.TransferGameListBean;
import com.bellaria.quickplay.ui.benefit.turncentre.adapter.TurnCentreAdapter;
import com.bellaria.quickplay.ui.benefit.turncentre.others.HelpTurnActivity;
import com.bellaria.quickplay.ui.benefit.turncentre.others.TurnRecordActivity;
import com.bellaria.quickplay.ui.benefit.turncentre.turn.ChoiceWelfareActivity;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.List;

public class TurnCentreActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, TurnCentreContract.TurnCentreGameListView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_turn_point)
    TextView tvTurnPoint;
    @BindView(R.id.tv_turn_search)
    EditText tvTurnSearch;
    @BindView(R.id.rlv_turn)
    RecyclerView rlvTurn;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    @BindView(R.id.ivHelp)
    ImageView ivHelp;

    protected TurnCentreAdapter adapter;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_turn_center;
    }

    /**
     * Opens the screen only when UserPrefs reports a login; otherwise the caller's toBaseLogin
     * runs instead and nothing is started.
     */
    public static void start(BaseActivity activity) {
        if (UserPrefs.isLoggedIn()) {
            Intent starter = new Intent(activity, TurnCentreActivity.class);
            activity.startActivity(starter);
        } else {
            activity.toBaseLogin(null);
        }
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.menu_dialog_home_turn_centre));
        // Not focusable here, so tapping the field does not bring up the keyboard and the tap goes
        // to onTurnGameSearch, which opens the search screen.
        tvTurnSearch.setFocusable(false);
        ivHelp.setVisibility(View.VISIBLE);
        ivHelp.setImageResource(R.drawable.ic_rbin_help);
        ivHelp.setOnClickListener(this::onHelpClick);

        adapter = new TurnCentreAdapter();
        adapter.setLoadMoreView(new GameLoadMoreView(1));
        rlvTurn.setLayoutManager(new LinearLayoutManager(this));
        rlvTurn.setAdapter(adapter);

        refresh.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, rlvTurn);
        ((TurnCentreListPresenter) mPresenter).requestTurnDesc();
        loadData();
    }

    private void onHelpClick(View view) {
        HelpTurnActivity.start(this);
    }

    /**
     * Shows the spinner before the first page is requested; TurnSearchActivity overrides this to
     * skip the initial list load.
     */
    protected void loadData(){
        refresh.setRefreshing(true);
        ((TurnCentreListPresenter) mPresenter).refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TurnCentreListPresenter) mPresenter).requestTurnDesc();
    }

    /**
     * The casts of mPresenter in this class and in TurnSearchActivity assume this returns a
     * TurnCentreListPresenter, so an override must keep that type.
     */
    protected TurnCentreListPresenter createPresenter() {
        return new TurnCentreListPresenter();
    }

    @OnClick(R.id.tv_turn_search)
    public void onTurnGameSearch(View view) {
        TurnSearchActivity.start2(this);
    }

    @OnClick(R.id.tv_turn_record)
    public void turnRecordClick(View view) {
        TurnRecordActivity.start(this);
    }

    @Override
    public void onRefresh() {
        ((TurnCentreListPresenter) mPresenter).refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        ((TurnCentreListPresenter) mPresenter).loadMore();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the clicked item from the adapter passed in, which is this screen's
        // TurnCentreAdapter, so the position indexes its game list.
        TransferGameListBean bean = (TransferGameListBean) adapter.getData().get(position);
        ChoiceWelfareActivity.start(this, bean.getId());
    }

    @Override
    public void showGames(int what, List<TransferGameListBean> list) {
        // The status from the presenter (1 or 3 here) goes unchanged to setLoadDataResultWithEmpty
        // together with the empty-list message.
        setLoadDataResultWithEmpty(adapter, refresh, list, what, "没有找到更多游戏~", R.drawable.ic_no_zixun);
    }

    @Override
    public void showLoadError(int what) {
        // Same helper with null data and failure status 2 or 4, plus an error message.
        setLoadDataResultWithEmpty(adapter, refresh, null, what, "加载出错了~", R.drawable.ic_no_zixun);
    }

    @Override
    public void showDesc(TransferDescBean desc) {
        tvTurnPoint.setText(desc.getTransfer_spot());
    }
}
