/*
 * Shows a pull-to-refresh, paged list of games whose source and title come from the launching
 * Intent. start packs the list type, title and type id as extras, and initView reads them back.
 * initView then wires the RecyclerView, item clicks, refresh and load-more to the
 * RecommendPresenter, shows the loader and asks for the first page. The presenter answers through
 * showGameList, which hands the page, the adapter, the refresh layout and a load-state code to the
 * base class's setLoadDataResult.
 */
package com.bellaria.quickplay.ui.home.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.View;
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
import com.bellaria.quickplay.bean.RecommendGameBean;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;

import java.util.List;

public class RecommendActivity extends BaseActivity implements RecommendContract.View2 {

    @BindView(R.id.today_recommend_title)
    TextView tvTitle;
    @BindView(R.id.refresh_list)
    SwipeRefreshLayout refreshList;
    @BindView(R.id.recommend_list)
    RecyclerView recyclerView;

    /**
     * Read from the extras in initView and passed again on every pull-to-refresh, so each refresh
     * repeats the same query.
     */
    private int listType;
    private String listTitle;
    private String typeId;

    private RecommendGameAdapter adapter;

    /**
     * The three extra keys written here must match the ones read back in initView.
     */
    public static void start(Context context, int listType,String listTitle,String typeId) {
        Intent intent = new Intent();
        intent.setClass(context, RecommendActivity.class);
        intent.putExtra("list_type", listType);
        intent.putExtra("list_title", listTitle);
        intent.putExtra("type_id", typeId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        // getExtras() expects the activity to be opened with extras, as start does; a missing
        // list_type reads as 0, which makes the presenter request the recommended list.
        listType = getIntent().getExtras().getInt("list_type");
        listTitle = getIntent().getExtras().getString("list_title");
        typeId = getIntent().getExtras().getString("type_id");
        tvTitle.setText(listTitle);

        // The adapter starts with no rows; rows arrive only later through showGameList.
        adapter = new RecommendGameAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        //游戏列表点击详情
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the bean is the tapped row's own
                // game and its id opens the detail screen.
                RecommendGameBean bean = (RecommendGameBean) adapter.getData().get(position);
                GameDetailActivity.start(mContext,bean.id);
            }
        });

        //刷新
        refreshList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((RecommendPresenter) mPresenter).refresh(listType,typeId);
            }
        });
        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((RecommendPresenter) mPresenter).loadMore();
            }
        });
        // The presenter hides this loader in both its success and error callbacks.
        showLoading();
        ((RecommendPresenter) mPresenter).refresh(listType,typeId);
    }

    /**
     * The casts to RecommendPresenter in initView depend on this returning that type.
     */
    protected RecommendPresenter createPresenter() {
        return new RecommendPresenter();
    }


    @OnClick(R.id.today_recommend_back)
    protected void onBack(View v){
        finish();
    }

    @Override
    public void showGameList(List<RecommendGameBean> gameList, int loadState) {
        // loadState comes from the presenter: 1 refresh succeeded, 2 refresh failed, 3 load-more
        // succeeded, 4 load-more failed; in both failure cases gameList is null.
        setLoadDataResult(adapter, refreshList, gameList, loadState);
    }


    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_recommend;
    }

}
