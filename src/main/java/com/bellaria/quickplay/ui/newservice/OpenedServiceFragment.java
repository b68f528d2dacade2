/*
 * Shows the list of servers that have already opened, with pull-to-refresh and paged loading, both
 * handled by OpenedServicePresenter. The presenter's results arrive in showOpenedServices. Row
 * taps open the game detail. The adapter's download listeners are restored on resume and when the
 * page becomes visible, and unregistered when it is hidden or being removed.
 */
package com.bellaria.quickplay.ui.newservice;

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
import com.bellaria.quickplay.net.bean.OpenedServiceBean;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OpenedServiceFragment extends BaseFragment implements OpenedServiceContract.OpenedServiceViewContract{
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    private OpenedServiceAdapter adapter;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    protected OpenedServicePresenter createPresenter() {
        return new OpenedServicePresenter();
    }

    @Override
    public void showLoading() {
        // srl is null once the view bindings are unbound. The check stops a late presenter
        // callback from touching a released view.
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
    protected void initView(View view, Bundle savedInstanceState) {
        // Starts empty. The refresh at the end of initView supplies the first page.
        adapter = new OpenedServiceAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OpenedServicePresenter) mPresenter).refresh();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((OpenedServicePresenter) mPresenter).loadMore();
            }
        },rv);

        // Uses the adapter's own data at the clicked position. The row's game id opens
        // GameDetailActivity.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OpenedServiceBean item = (OpenedServiceBean) adapter.getData().get(position);
                GameDetailActivity.start(mActivity, item.getGame_id());
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        ((OpenedServicePresenter) mPresenter).refresh();
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_newservice_openservice;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run before initView has created the adapter.
        if (adapter!=null){
            adapter.restoreDownloads();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint may arrive before the view exists, when the adapter is still null.
        // Visible and not being removed restores tasks. Hidden or being removed unregisters
        // listeners.
        if (adapter == null) return;
        if (isVisibleToUser && !isRemoving()) {
            adapter.restoreDownloads();
        } else {
            adapter.unregisterTasks();
        }
    }

    @Override
    public void showOpenedServices(List<OpenedServiceBean> list, int listCode) {
        // Captured before the new result is applied, so it is the index of the row that was last;
        // an empty list gives −1. For listCode 3 that row is rebound, because bindItem styles a
        // row by whether it is last. For example, with 10 old rows, index 9 is redrawn once rows
        // follow it.
        int size = adapter.getData().size()-1;
        setLoadDataResultWithEmpty(adapter, srl, list, listCode, "暂时没有已经的游戏", R.drawable.ic_no_search);
        if (listCode==3)
            adapter.refreshNotifyItemChanged(size);
    }

}
