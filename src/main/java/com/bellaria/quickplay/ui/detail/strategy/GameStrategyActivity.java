/*
 * Shows one game's strategy list, fetched page by page through GameStrategyPresenter, and opens a
 * row's web page when it is tapped. initView reads the game id from the "gameId" extra, sets up
 * the list and its listeners, and requests the first page at once. Later pages come from
 * load-more, and full reloads come from swipe refresh. Results arrive in showStrategies, which
 * passes the page data and load code to setLoadDataResultWithEmpty with an empty-list message and
 * image, and failures arrive in showFailed.
 */
package com.bellaria.quickplay.ui.detail.strategy;

import android.content.Context;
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
import com.bellaria.quickplay.net.bean.GameStrategyBean;
import com.bellaria.quickplay.ui.WebActivity;

public class GameStrategyActivity extends BaseActivity implements GameStrategyContract.View2 {

    @BindView(R.id.iv_tb_back)
    ImageView backGame;

    @BindView(R.id.tv_tb_title)
    TextView mTitle;

    @BindView(R.id.rlv_strategy)
    RecyclerView mRlv;

    @BindView(R.id.refresh_strategy)
    SwipeRefreshLayout mRefreshLayout;

    GameStrategyAdapter adapter;
    
    private String gameId;

    /**
     * The extra key "gameId" must match the key read in initView.
     */
    public static void start(Context context,String gameId){
        Intent intent = new Intent(context,GameStrategyActivity.class);
        intent.putExtra("gameId",gameId);
        context.startActivity(intent);
    }
    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_game_strategy;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView() {
        gameId = getIntent().getStringExtra("gameId");
        mTitle.setText(getString(R.string.game_strategy_title));

        // A back tap goes through onBackPressed, the same path as the system back key.
        backGame.setOnClickListener(this :: onBackClick);

        // init rlv
        adapter = new GameStrategyAdapter();

        // The first page is requested before the refresh and load-more listeners are set, and its
        // result comes back later through showStrategies.
        mRlv.setLayoutManager(new LinearLayoutManager(this));
        mRlv.setAdapter(adapter);
        ((GameStrategyPresenter) mPresenter).refreshStrategies(gameId);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((GameStrategyPresenter) mPresenter).refreshStrategies(gameId);
            }
        });

        // Passing mRlv attaches load-more to this list view.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((GameStrategyPresenter) mPresenter).loadNextPage(gameId);
            }
        },mRlv);
        // Only child-view clicks reach this listener, and the adapter registers the row container
        // for them.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's url is opened in WebActivity through startPost, and a null row is
                // skipped.
                GameStrategyBean.StrategyItemBean itemBean = (GameStrategyBean.StrategyItemBean) adapter.getData().get(position);
                if (itemBean != null) {
                    WebActivity.startPost(GameStrategyActivity.this,itemBean.getUrl());
                }
            }
        });
    }

    private void onBackClick(View v) {
        this.onBackPressed();
    }

    protected GameStrategyPresenter createPresenter() {
        return new GameStrategyPresenter();
    }

    @Override
    public void showStrategies(GameStrategyBean strategies, int loadType) {
        setLoadDataResultWithEmpty(adapter,mRefreshLayout,strategies.getData(),loadType,"暂时还没有攻略哦~",R.drawable.ic_no_dy_empty);
    }

    @Override
    public void showFailed(String msg) {
        super.showFailed(msg);
        mRefreshLayout.setRefreshing(false);
    }
}
