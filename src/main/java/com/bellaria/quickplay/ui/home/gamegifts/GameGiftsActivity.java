/*
 * Shows a paged, pull-to-refresh list of game gifts and lets a logged-in user take one. The
 * activity builds a GameGiftAdapter over giftList and forwards refresh, load-more and take actions
 * to a GameGiftPresenter, which reports back through showGameGifts and showTakeResult. Every
 * onResume reloads from page 1, so returning to the screen always refetches the list. Tapping a
 * row opens that game's detail page; tapping the take button asks the presenter to claim the gift
 * and, on success, marks the row as taken in place.
 */
package com.bellaria.quickplay.ui.home.gamegifts;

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
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.bean.GameGiftBean;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;
import com.bellaria.quickplay.ui.me.gifts.MyGiftActivity;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.StatusBarUtils;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class GameGiftsActivity extends BaseActivity implements GameGiftContract.View2 {

    @BindView(R.id.game_gifts_refresh)
    SwipeRefreshLayout refreshLL;
    @BindView(R.id.game_gifts_recycler)
    RecyclerView giftsRecycler;
    @BindView(R.id.tip_no_gifts)
    TextView tvTips;

    /**
     * Backing list handed to the adapter in setupAdapter; the adapter's data is what the click
     * handlers and showTakeResult index into by position.
     */
    private List<GameGiftBean> giftList;
    private GameGiftAdapter giftAdapter;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_game_gifts;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarStyle(this, true, false);
        StatusBarUtils.setDarkStatusIcons(true, this);
        StatusBarUtils.setStatusBarColor2(this, 0);
        // 设置刷新的颜色
        refreshLL.setColorSchemeColors(mContext.getResources().getColor(R.color.color_main));
        setupAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh runs only once mPresenter is set, and the loading indicator is shown before the
        // request goes out.
        if (mPresenter != null) {
            showLoading();
            ((GameGiftPresenter) mPresenter).refresh();
        }
    }

    protected GameGiftPresenter createPresenter() {
        return new GameGiftPresenter();
    }

    @OnClick(R.id.game_gifts_back)
    protected void onBack(View view) {
        finish();
    }

    @OnClick(R.id.my_gifts)
    protected void onMyGift(View view) {
        MyGiftActivity.start((BaseActivity) mContext);
    }

    private void setupAdapter() {
        giftList = new ArrayList<>();
        // The callbacks set up below use mPresenter without a null check, so it must be set before
        // the user can scroll, pull or tap.
        giftAdapter = new GameGiftAdapter(giftList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        giftsRecycler.setLayoutManager(layoutManager);
        giftsRecycler.setAdapter(giftAdapter);
        giftAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((GameGiftPresenter) mPresenter).loadMore();
            }
        });
        // The adapter registers the take button for child clicks only while binding a row whose
        // status is 1.
        giftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A user who is not logged in gets a logged prompt and the login screen instead of
                // a request.
                if (!UserPrefs.isLoggedIn()) {
                    LogHelper.logMessage("请先登录");
                    toBaseLogin(null);
                    return;
                }
                GameGiftBean gift = (GameGiftBean) adapter.getData().get(position);
                // The position travels with the request so showTakeResult can find the same row
                // when the result arrives.
                if (gift == null) return;
                ((GameGiftPresenter) mPresenter).takeGameGift(gift.id, position);
            }
        });
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameGiftBean gift = (GameGiftBean) adapter.getData().get(position);
                if (gift == null) return;
                GameDetailActivity.start(mContext, gift.game_id);
            }
        });

        refreshLL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((GameGiftPresenter) mPresenter).refresh();
            }
        });
    }

    @Override
    public void showGameGifts(BaseResult<List<GameGiftBean>> baseResult, int currentPage, boolean error) {
        // On a network error only the refresh spinner is stopped; the list and the empty tip stay
        // as they were.
        if (error) {
            LogHelper.logMessage("网络错误");
            refreshLL.setRefreshing(false);
            return;
        }
        // A missing result or missing data is treated as an empty page.
        List<GameGiftBean> data = baseResult == null || baseResult.getData() == null
                ? new ArrayList<GameGiftBean>() : baseResult.getData();
        // The empty tip is decided only from page 1; an empty later page leaves it unchanged.
        if (currentPage == 1) {
            if (data.size() == 0) {
                tvTips.setVisibility(View.VISIBLE);
            } else {
                tvTips.setVisibility(View.GONE);
            }
        }
        setLoadDataResult(giftAdapter, refreshLL, data, currentPage);
    }

    @Override
    public void showTakeResult(BaseResult baseResult, int position, boolean error) {
        if (error) {
            LogHelper.logMessage("网络错误");
            return;
        }
        // Code 1032 logs the server message and opens login, 200 marks the gift taken, and any
        // other code only logs the message.
        if (baseResult.getCode() == 1032) {
            LogHelper.logMessage(baseResult.getMsg().toString());
            toBaseLogin(null);
        } else if (baseResult.getCode() == 200) {
            if (giftAdapter == null) {
                return;
            }
            // The list may have been refreshed or shortened since the request, so an out-of-range
            // position is ignored; for example position 5 with only 3 rows returns here.
            if (giftAdapter.getData().size() <= position) {
                return;
            }
            GameGiftBean gift = giftAdapter.getData().get(position);
            // Status 0 makes bindGift show the taken label and disable the button on the rebind
            // that follows.
            gift.status = 0;
            giftAdapter.notifyDataSetChanged();
        } else {
            LogHelper.logMessage(baseResult.getMsg().toString());
        }
    }
}
