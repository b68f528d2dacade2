/*
 * Shows one tab of the user's games as a paged list. newInstance stores a type in the arguments.
 * initView reads it: for "played" it connects refresh, load-more and the first load to the
 * presenter's played-games calls, and for any other value to the collected-games calls.
 * CollectGamePresenter answers through showPlayedGames or showCollectGames, which pass the page to
 * setLoadDataResultWithEmpty with a matching empty message and image, or through showFailed.
 * Tapping a row opens that game's details.
 */
package com.bellaria.quickplay.ui.me;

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
import com.bellaria.quickplay.net.bean.CollectGameBean;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MyGameFragmnet extends BaseFragment implements CollectGameContract.View2 {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    private MyGameAdapter adapter;
    private String type;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * The casts of mPresenter to CollectGamePresenter throughout this class depend on this return
     * type.
     */
    protected CollectGamePresenter createPresenter() {
        return new CollectGamePresenter();
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MyGameAdapter(new ArrayList<CollectGameBean>());
        rv.setAdapter(adapter);
        rv.setLayoutManager(layoutManager);
        // getArguments and type are non-null only when the fragment was made through newInstance.
        type = getArguments().getString("type");
        // Any value other than "played", including "collect", selects the collected-games calls.
        if (type.equals("played")) {
            srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ((CollectGamePresenter) mPresenter).refreshPlayedGames();
                }
            });

            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    ((CollectGamePresenter) mPresenter).loadMorePlayedGames();
                }
            }, rv);

            ((CollectGamePresenter) mPresenter).refreshPlayedGames();
        } else {
            srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ((CollectGamePresenter) mPresenter).refreshCollectGames();
                }
            });

            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    ((CollectGamePresenter) mPresenter).loadMoreCollectGames();
                }
            }, rv);

            ((CollectGamePresenter) mPresenter).refreshCollectGames();
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen opens with the bean's id, the same value MyGameAdapter uses as
                // game_id for downloads.
                CollectGameBean bean = (CollectGameBean) adapter.getData().get(position);
                GameDetailActivity.start(mActivity, bean.getId());
            }
        });

    }


    /**
     * The type is kept in the arguments Bundle, not a field, so it is still there when the
     * fragment is recreated.
     */
    public static MyGameFragmnet newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);

        MyGameFragmnet fragment = new MyGameFragmnet();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void showPlayedGames(List<CollectGameBean> mData, int page) {
        // srl is handed over with each result, together with the page from the presenter.
        setLoadDataResultWithEmpty(adapter, srl, mData, page, "您没有玩过的游戏", R.drawable.ic_played_game_empty);
    }

    @Override
    public void showCollectGames(List<CollectGameBean> mData, int page) {
        setLoadDataResultWithEmpty(adapter, srl, mData, page, "您并没有收藏游戏", R.drawable.ic_collect_game_empty);

    }

    @Override
    public void showFailed(String msg) {
        // A failed request reaches the view only here, so the refresh spinner is stopped here.
        super.showFailed(msg);
        srl.setRefreshing(false);
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_my_game;
    }

    /**
     * Both loading hooks do nothing here: the spinner is only passed to setLoadDataResultWithEmpty
     * with each result and stopped in showFailed.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
