/*
 * Lists the games the user has browsed, one page at a time, through BrowseHistoryPresenter.
 * initView requests the first page, pull-to-refresh requests it again, and the adapter's load-more
 * asks for the next one. Every result comes back through showBrowseHistory. Tapping a row opens
 * GameDetailActivity with that row's id.
 */
package com.bellaria.quickplay.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.BrowseBean;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录: the games the user looked at lately, paged; a row opens the game.
 */
public class BrowseActivity extends BaseActivity implements BrowseContract.BrowseView {

    /**
     * Assigned in initView, and the loading callbacks use it to show and hide the pull-to-refresh
     * spinner.
     */
    private SwipeRefreshLayout srl;
    private BrowseAdapter adapter;

    /**
     * Logged-out users are sent to login instead.
     */
    public static void start(BaseActivity context) {
        if (UserPrefs.isLoggedIn()) {
            context.startActivity(new Intent(context, BrowseActivity.class));
        } else {
            context.toBaseLogin(null);
        }
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return new BrowseHistoryPresenter();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_browse;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvTitle)).setText("浏览记录");
        srl = findViewById(R.id.srl);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BrowseAdapter(new ArrayList<BrowseBean>());
        rv.setAdapter(adapter);
        // Next-page requests go to the screen's own presenter, the same one that serves refresh.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((BrowseHistoryPresenter) mPresenter).loadNextPage();
            }
        }, rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter passed to the listener, which is this
                // BrowseAdapter, so position indexes the list being shown.
                GameDetailActivity.start(BrowseActivity.this, ((BrowseBean) adapter.getData().get(position)).getId());
            }
        });
        // Pull-to-refresh and the first load at the end of initView both call refresh, so they
        // fetch the same first page.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((BrowseHistoryPresenter) mPresenter).refresh();
            }
        });
        ((BrowseHistoryPresenter) mPresenter).refresh();
    }

    @Override
    public void showLoading() {
        srl.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // srl is null until initView runs, and the check keeps an early hide from crashing.
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    @Override
    public void showBrowseHistory(List<BrowseBean> browseList, int mode) {
        // mode is passed through unchanged, together with this list's empty text and icon.
        setLoadDataResultWithEmpty(adapter, srl, browseList, mode, "还没有浏览过游戏", R.drawable.ic_no_search);
    }

    /**
     * Same row as the played and collected lists: only a discount of exactly "10.0" hides the tag.
     */
    static class BrowseAdapter extends BaseQuickAdapter<BrowseBean, BaseViewHolder> {
        BrowseAdapter(List<BrowseBean> data) {
            super(R.layout.item_personal, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BrowseBean item) {
            GlideImageHelper.loadImageWithPlaceholder(mContext, item.getIcon(), helper.getView(R.id.ivLogo));
            helper.setText(R.id.tvTitle, item.getRelation_game_name());
            helper.setText(R.id.tvSubTitle, item.getFeatures());
            // Builds the second line as type | score分 size downloads下载, so RPG, 8.5, 1.2G and 300
            // give "RPG | 8.5分  1.2G  300下载".
            helper.setText(R.id.tvSubTitle1, item.getGame_type_name() + " | " + item.getGame_score() + "分  "
                    + item.getGame_size() + "  " + item.getDow_num() + "下载");
            helper.setGone(R.id.tvZk, !"10.0".equals(item.getDiscount()));
            // The tag text is the discount followed by 折, so "8.5" shows as 8.5折, and the text is
            // set even when the tag is hidden.
            helper.setText(R.id.tvZk, item.getDiscount() + "折");
        }
    }
}
