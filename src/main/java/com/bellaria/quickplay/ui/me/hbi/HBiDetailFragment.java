/*
 * Lists detail entries in a RecyclerView with pull-to-refresh and load-more. initView builds the
 * adapter without data, wires a swipe to reload and the end of the list to loadNextPage, and then
 * reloads for the first page. Results come back through showHBiDetails. A successful page goes to
 * setLoadDataResultWithEmpty with its list code, and an error stops both loading indicators. The
 * other HBiView callbacks do nothing here.
 */
package com.bellaria.quickplay.ui.me.hbi;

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
import com.bellaria.quickplay.bean.GetHBiBean;
import com.bellaria.quickplay.bean.HBiDetailBean;
import com.bellaria.quickplay.bean.SignListBean;
import com.bellaria.quickplay.util.LogHelper;

import java.util.List;

public class HBiDetailFragment extends BaseFragment implements HBiContract.HBiView {

    @BindView(R.id.h_detail_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.h_detail_swipe)
    SwipeRefreshLayout refreshLayout;
    private HBiDetailAdapter adapter;

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_h_detail;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    protected HBiPresenter createPresenter() {
        return new HBiPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Starts without data; rows arrive only through showHBiDetails.
        adapter = new HBiDetailAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HBiPresenter) mPresenter).reload();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((HBiPresenter) mPresenter).loadNextPage();
            }
        });
        // The first load is a reload, so the list starts from the first page instead of appending
        // to an existing one.
        HBiPresenter pre = (HBiPresenter) mPresenter;
        pre.reload();
    }

    @Override
    public void showHBiDetails(int code, String data, List<HBiDetailBean> hBiDetailBeans, int listCode) {
        if (code == 200) {
            // listCode tells the base helper how to merge this page. The text and drawable are
            // what it shows when the result is empty.
            setLoadDataResultWithEmpty(adapter,refreshLayout,hBiDetailBeans,listCode,"您还没有获取过H币呢", R.drawable.ic_no_dy_empty);
        } else {
            // On a non-200 code the swipe spinner is stopped and loadMoreFail puts the load-more
            // footer into its failed state.
            LogHelper.logMessage(data);
            refreshLayout.setRefreshing(false);
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showHBiList(int code, String data, List<GetHBiBean> getHBiBeans) {

    }

    @Override
    public void showSignDialog(SignListBean data) {

    }

    @Override
    public void onLoginRequired() {

    }

    @Override
    public void onSignSuccess(String hBi) {

    }
}
