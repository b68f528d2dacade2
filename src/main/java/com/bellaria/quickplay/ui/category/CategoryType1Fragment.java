/*
 * Shows the recommended games in a vertical list that can be refreshed and paged. initView sets up
 * the list and adapter, asks the presenter for the first page, and routes pull-to-refresh,
 * load-more and item clicks to the presenter or the detail screen. Results come back through
 * showRecommend, and showLoading and hideLoading drive the refresh spinner. Lifecycle and
 * visibility callbacks call the adapter's restoreDownloads and pauseDownloads.
 */
package com.bellaria.quickplay.ui.category;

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
import com.bellaria.quickplay.net.bean.CategoryRecommendBean;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryType1Fragment extends BaseFragment implements CategoryRecommendContract.View2 {
    private CategoryType1Adapter adapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    protected CategoryRecommendPresenter createPresenter() {
        return new CategoryRecommendPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(manager);

        adapter = new CategoryType1Adapter(new ArrayList<>());
        rv.setAdapter(adapter);

        ((CategoryRecommendPresenter) mPresenter).refresh();

        // 设置SwipeRefreshLayout刷新监听器
        srl.setOnRefreshListener(this::refreshData);

        // 设置加载更多监听器
        adapter.setOnLoadMoreListener(this::loadMore, rv);

        // 设置item点击事件
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void refreshData() {
        ((CategoryRecommendPresenter) mPresenter).refresh();
    }

    private void loadMore() {
        ((CategoryRecommendPresenter) mPresenter).loadNextPage();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen with the id of the tapped game, taken from the adapter's current
        // data at that position.
        String id = ((CategoryRecommendBean) adapter.getData().get(position)).getId();
        GameDetailActivity.start(mActivity, ""+id);
    }

    @Override
    public void showRecommend(List<CategoryRecommendBean> data, int page) {
        // The page number is passed on to the shared BaseFragment handling along with the adapter
        // and refresh layout.
        setLoadDataResult(adapter,srl,data,page);
    }

    @Override
    public void showLoading() {
        // srl can be null once views are unbound, so a late presenter callback does nothing.
        if (srl != null) {
            srl.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 恢复下载
        if (adapter != null) {
            adapter.restoreDownloads();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // 注销所有下载任务的监听
        if (adapter != null) {
            adapter.pauseDownloads();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before initView has created the adapter, so nothing runs then.
        if (adapter == null) {
            return;
        }
        // Restores only when visible and not being removed; every other case removes the
        // listeners.
        if (isVisibleToUser && !isRemoving()) {
            adapter.restoreDownloads();
        } else {
            adapter.pauseDownloads();
        }
    }
    
    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_category_type_1;
    }
}
