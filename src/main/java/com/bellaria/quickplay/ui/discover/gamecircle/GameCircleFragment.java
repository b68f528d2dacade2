/*
 * Shows the paged list of circle posts. Swipe-to-refresh and scrolling to the end call the
 * presenter, which answers through onListLoaded and onLikeResult. Row taps open the post detail,
 * avatar taps open the author's profile, and like taps require a login and are ignored for posts
 * already liked. A RefreshCircleEvent posted on EventBus only sets a flag, and the list is
 * reloaded on the next onResume while that flag is set. The flag is cleared when any list result
 * arrives.
 */
package com.bellaria.quickplay.ui.discover.gamecircle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.bean.CircleListBean;
import com.bellaria.quickplay.event.RefreshCircleEvent;
import com.bellaria.quickplay.ui.discover.gamecircle.invitationdetail.InvitationDetailActivity;
import com.bellaria.quickplay.ui.discover.gamecircle.selectblock.SelectBlockActivity;
import com.bellaria.quickplay.ui.me.personal.PersonalActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameCircleFragment extends BaseFragment implements GameCircleContract.ViewContract {
    private CircleListAdapter adapter;
    /**
     * Set from RefreshCircleEvent and cleared in onListLoaded; onResume reads it to decide whether
     * to reload.
     */
    private boolean needsRefresh;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // Goes through createPresenter so a subclass can supply its own presenter. Every
        // mPresenter cast in this class needs that presenter to be a GameCirclePresenter.
        return createPresenter();
    }

    protected GameCirclePresenter createPresenter() {
        return new GameCirclePresenter();
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.frag_game_circle;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Starts with no data; the first page arrives through onListLoaded after the refresh at
        // the end of initView.
        adapter = new CircleListAdapter(null);
        LinearLayoutManager llm = new LinearLayoutManager(mActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((GameCirclePresenter) mPresenter).refresh();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((GameCirclePresenter) mPresenter).loadMore();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CircleListBean bean = (CircleListBean) adapter.getData().get(position);
                InvitationDetailActivity.start(mActivity, bean.id);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CircleListBean bean = (CircleListBean) adapter.getData().get(position);
                if (view.getId() == R.id.invitation_prise) {
                    if (UserPrefs.isLoggedIn()) {
                        // An already-liked post sends no request, so the local count can't be
                        // incremented twice.
                        if (bean.is_like == 1) {
                            LogHelper.logMessage("您已点赞");
                        }else{
                            ((GameCirclePresenter) mPresenter).praiseInvitation(bean.id, position);
                        }
                    } else {
                        LogHelper.logMessage("请先登录");
                        // Not logged in: the user is sent to login and the like is not retried
                        // afterwards.
                        toBaseLogin(null);
                    }
                } else if (view.getId() == R.id.invitation_user_avator) {
                    PersonalActivity.start(mActivity, bean.account);
                }
            }
        });

        // The subscriber is registered before the first load so refresh events posted from this
        // point on are caught.
        EventBus.getDefault().register(this);
        ((GameCirclePresenter) mPresenter).refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            // setRefreshing(true) only shows the spinner and does not call the refresh listener,
            // so the presenter is asked to reload directly.
            refreshLayout.setRefreshing(true);
            ((GameCirclePresenter) mPresenter).refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so unregister is only called for a subscriber that is actually registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshCircleEvent event) {
        // A false is_update also cancels a reload requested by an earlier event.
        if (event != null)
            needsRefresh = event.is_update;
    }

    @OnClick(R.id.add_invitation)
    protected void onAddInvitation(View v) {
        if (UserPrefs.isLoggedIn()) {
            SelectBlockActivity.start(mActivity);
        } else {
            LogHelper.logMessage("请先登录");
            toBaseLogin(null);
        }
    }

    @Override
    public void onListLoaded(int code, String msg, int dataType, List<CircleListBean> dataList) {
        // Cleared on failure as well, so a failed reload is not repeated on the next resume.
        needsRefresh = false;
        if (code == 200) {
            // dataType is the presenter's code: 1 for a refresh, 3 for load-more, 2 and 4 for
            // their failures. setLoadDataResult applies the page with that mode.
            setLoadDataResult(adapter, refreshLayout, dataList, dataType);
        } else {
            LogHelper.logMessage(msg);
            // On error, the message is logged and the same result path runs, so the refresh
            // spinner and load-more state are still settled.
            setLoadDataResult(adapter, refreshLayout, dataList, dataType);
        }
    }

    @Override
    public void onLikeResult(int code, String msg, int position) {
        // On success, the like state and count are updated in the local item instead of reloading
        // the list.
        if (code == 200) {
//            本地更新点赞状态和点赞数
            LogHelper.logMessage("点赞成功");
            CircleListBean bean = (CircleListBean) adapter.getData().get(position);
            bean.is_like = 1;
            if (!TextUtils.isEmpty(bean.like_num)) {
                // Counts shortened with "w" can't be parsed, so they are left as they are; a plain
                // count such as "41" becomes "42".
                if (bean.like_num.contains("w")) {
//                进行容错
                } else {
                    bean.like_num = "" + (Integer.parseInt(bean.like_num) + 1);
                }
            }
            // Rebinding the row makes the adapter show the new count and the liked icon.
            adapter.notifyItemChanged(position);
        } else {
            LogHelper.logMessage(msg);
        }
    }
}
