/*
 * Shows one ranking list with pull-to-refresh and opens a game's detail page on tap. initView sets
 * the refresh colour and the recycler, then reads game_rank and game_key from the arguments and
 * asks RankPresenter to load. Each pull repeats the same load. Results replace the adapter's data
 * and stop the spinner.
 */
package com.bellaria.quickplay.ui.home.rank;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.bean.HomeRankEntity;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class GameRankFragment extends BaseFragment implements GameRankContract.GameRankView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rank_swipe)
    SwipeRefreshLayout refreshList;

    @BindView(R.id.game_rank_list)
    RecyclerView rankRecycler;
    private GameRankAdapter rankAdapter;
    private List<HomeRankEntity> rankList;
    private int rankType;
    private int rankKey;

    /**
     * initPresenter returns this, and the load calls cast mPresenter to RankPresenter, so the two
     * must stay the same type.
     */
    protected RankPresenter createPresenter() {
        return new RankPresenter();
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_game_rank;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        refreshList.setColorSchemeColors(getContext().getResources().getColor(R.color.color_main));
        refreshList.setOnRefreshListener(this);
        // The recycler and adapter are set up before loadArguments starts the first load.
        setupRecycler();
        loadArguments();
    }

    private void setupRecycler() {
        rankList = new ArrayList<>();
        rankAdapter = new GameRankAdapter(rankList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rankRecycler.setLayoutManager(linearLayoutManager);
        rankRecycler.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null entity is skipped instead of opening a detail page.
                HomeRankEntity entity = (HomeRankEntity) adapter.getData().get(position);
                if (entity == null) return;
                GameDetailActivity.start(GameRankFragment.this.getActivity(), entity.id);
            }
        });

    }

    private void loadArguments() {
        // Both keys default to 1. getArguments must be non-null, and GameRankActivity sets a
        // bundle on every fragment.
        rankType = getArguments().getInt("game_rank", 1);
        rankKey = getArguments().getInt("game_key",1);
        ((RankPresenter) mPresenter).loadRank(rankKey, rankType);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void showRankList(List<HomeRankEntity> list) {
        refreshList.setRefreshing(false);
        // replaceData swaps in the whole list; nothing is appended.
        rankAdapter.replaceData(list);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // A failed load ends with hideLoading alone, so the pull-to-refresh spinner stops here too.
        refreshList.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        ((RankPresenter) mPresenter).loadRank(rankKey, rankType);
    }

}
