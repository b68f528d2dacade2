/*
 * Shows a paged list of information items for one game, with the screen title picked by a numeric
 * type. start passes the type and game id as extras. initView reads them, wires the list, swipe
 * refresh, load-more and item clicks, then shows a loading view and asks GameActivePresenter for
 * the first page. The presenter answers through showList with a page of items and a load code, and
 * both are handed with the adapter and refresh layout to setLoadDataResult.
 */
package com.bellaria.quickplay.ui.detail.gameactive;

import android.app.Activity;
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
import com.bellaria.quickplay.bean.InformationBean;
import com.bellaria.quickplay.ui.discover.gamecircle.invitationdetail.InvitationDetailActivity;

import java.util.List;

public class GameActiveActivity extends BaseActivity implements GameActiveContract.View2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private GameActiveAdapter adapter;

    private int type;
    private String gameId;

    /**
     * The extras are keyed "type" and "gameID", and initView reads the same keys, so the keys must
     * change together.
     */
    public static void start(Activity activity, int type, String gameId){
        Intent intent = new Intent();
        intent.setClass(activity,GameActiveActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("gameID",gameId);
        activity.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_active_notice;
    }

    /**
     * The listeners below cast mPresenter to GameActivePresenter, which the return type of
     * createPresenter guarantees.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView() {
        type = getIntent().getExtras().getInt("type");
        gameId =  getIntent().getExtras().getString("gameID");
        // Only types 1, 2 and 3 set a title; any other value leaves the layout's title text
        // unchanged.
        if (type == 1){
            tvTitle.setText("资讯");
        }else if (type == 2){
            tvTitle.setText("公告");
        }else if (type == 3){
            tvTitle.setText("活动");
        }
        // The adapter starts with no data, and rows arrive only through showList.
        adapter = new GameActiveAdapter(null);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        // Refresh and load-more both send the numeric type as a string in the request's category
        // field.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((GameActivePresenter) mPresenter).refreshInformation(type+"",gameId);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((GameActivePresenter) mPresenter).loadMoreInformation(type+"",gameId);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's id opens its detail screen, and a null row is skipped.
                InformationBean invitationBean = (InformationBean) adapter.getData().get(position);
                if (invitationBean != null) {
                    InvitationDetailActivity.start(mContext, invitationBean.getId());
                }
            }
        });
        // The presenter hides this loading view when the first response or error arrives.
        showLoading();
        ((GameActivePresenter) mPresenter).refreshInformation(type+"",gameId);
    }

    protected GameActivePresenter createPresenter() {
        return new GameActivePresenter();
    }

    @OnClick(R.id.ivBack)
    protected void onBack(View v){
        finish();
    }

    /**
     * type is the presenter's load code: 1 or 3 for a successful refresh or load-more, and 2 or 4
     * for a failed one, in which case list is null.
     */
    @Override
    public void showList(List<InformationBean> list, int type) {
        setLoadDataResult(adapter,refreshLayout,list,type);
    }
}
