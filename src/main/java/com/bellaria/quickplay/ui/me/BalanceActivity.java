/*
 * Shows the platform-coin balance and a two-tab list, where each tab has its own adapter and
 * presenter and IntegerPresenter, the screen's main presenter, supplies the balance. Selecting a
 * tab swaps the RecyclerView's adapter and refreshes that tab's presenter. Pull-to-refresh does
 * the same for whichever tab is selected, and each adapter's load-more calls its own presenter's
 * loadNextPage. Results come back through showBindCoins and showBalanceInfo, and the balance is
 * reloaded on every onResume. Which tab is selected is kept only in tvTabCoin's selected flag.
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
import com.bellaria.quickplay.net.bean.BalanceBean;
import com.bellaria.quickplay.net.bean.BalanceInfoBean;
import com.bellaria.quickplay.net.bean.IntegerAndPtbInfo;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的余额: the platform-coin balance with a top-up button, and two tabs over one list: the coins
 * bound to games and the balance records. IntegerPresenter is the screen's presenter; the two list
 * presenters are attached here and detached in onDestroy.
 */
public class BalanceActivity extends BaseActivity implements BalanceContract.IntegerPtbView,
        BalanceContract.UserBindCoinView, BalanceContract.BalanceInfoView {

    /**
     * Created with the activity and attached in initView, so they exist before any view callback,
     * and they are detached in onDestroy before super runs.
     */
    private final UserBindCoinPresenter coinPresenter = new UserBindCoinPresenter();
    private final BalanceInfoPresenter infoPresenter = new BalanceInfoPresenter();
    private TextView tvBalance;
    private TextView tvTabCoin;
    private TextView tvTabDetail;
    private SwipeRefreshLayout srl;
    private RecyclerView rv;
    private CoinAdapter coinAdapter;
    private InfoAdapter infoAdapter;

    /**
     * Logged-out users are sent to login instead.
     */
    public static void start(BaseActivity context) {
        if (UserPrefs.isLoggedIn()) {
            context.startActivity(new Intent(context, BalanceActivity.class));
        } else {
            context.toBaseLogin(null);
        }
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return new IntegerPresenter();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_me_total;
    }

    @Override
    protected void initView() {
        // Attached first so that the refresh started by selectTab(true) at the end of initView has
        // a view to report to.
        coinPresenter.attachView(this);
        infoPresenter.attachView(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("我的余额");
        ((TextView) findViewById(R.id.tvLabel)).setText("平台币余额");
        tvBalance = findViewById(R.id.tvTotal);
        tvTabCoin = findViewById(R.id.tvTab1);
        tvTabCoin.setText("绑定币");
        tvTabDetail = findViewById(R.id.tvTab2);
        tvTabDetail.setText("余额明细");
        srl = findViewById(R.id.srl);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        coinAdapter = new CoinAdapter(new ArrayList<BalanceBean>());
        infoAdapter = new InfoAdapter(new ArrayList<BalanceInfoBean>());
        // Both load-more listeners are tied to the same RecyclerView, and only the adapter
        // currently set on it is on screen to trigger one.
        coinAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                coinPresenter.loadNextPage();
            }
        }, rv);
        infoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                infoPresenter.loadNextPage();
            }
        }, rv);
        // Refreshes only the selected tab's list; the balance itself is reloaded in onResume, not
        // here.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshTab();
            }
        });
        TextView tvRecharge = findViewById(R.id.tvAction);
        tvRecharge.setText("充值");
        tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeActivity.start(BalanceActivity.this);
            }
        });
        tvTabCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(true);
            }
        });
        tvTabDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(false);
            }
        });
        // Starts on the coin tab, and this also issues the first coin request through refreshTab.
        selectTab(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also after coming back from a top-up.
        ((IntegerPresenter) mPresenter).loadIntegerInfo();
    }

    private void selectTab(boolean coins) {
        tvTabCoin.setSelected(coins);
        tvTabDetail.setSelected(!coins);
        // Swapping adapters keeps both lists' data, but refreshTab below reloads the shown list on
        // every tab tap, including a tap on the tab that is already selected.
        rv.setAdapter(coins ? coinAdapter : infoAdapter);
        refreshTab();
    }

    private void refreshTab() {
        // Reads the selection set by selectTab, so selectTab must set it before calling here.
        if (tvTabCoin.isSelected()) {
            coinPresenter.refresh();
        } else {
            infoPresenter.refresh();
        }
    }

    @Override
    public void showLoading() {
        srl.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // srl is null until initView assigns it, and the check lets a hide arrive earlier without
        // a crash.
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    @Override
    public void showIntegerAndPtb(IntegerAndPtbInfo info) {
        // info.balance is set as given, with no formatting.
        tvBalance.setText(info.balance);
    }

    @Override
    public void showBindCoins(List<BalanceBean> bindCoinList, int mode) {
        // mode is passed through unchanged, together with the coin tab's own empty text and icon.
        setLoadDataResultWithEmpty(coinAdapter, srl, bindCoinList, mode, "还没有绑定币", R.drawable.ic_no_search);
    }

    @Override
    public void showBalanceInfo(List<BalanceInfoBean> balanceInfoList, int mode) {
        setLoadDataResultWithEmpty(infoAdapter, srl, balanceInfoList, mode, "还没有余额记录", R.drawable.ic_no_search);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, mirroring the attach at the start of initView.
        coinPresenter.detachView();
        infoPresenter.detachView();
        super.onDestroy();
    }

    static class CoinAdapter extends BaseQuickAdapter<BalanceBean, BaseViewHolder> {
        CoinAdapter(List<BalanceBean> data) {
            super(R.layout.item_me_record, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BalanceBean item) {
            // setGone with true shows the view, so coin rows show the game logo and hide the time,
            // while InfoAdapter leaves both as the shared layout sets them.
            helper.setGone(R.id.ivLogo, true);
            helper.setGone(R.id.tvTime, false);
            GlideImageHelper.loadImageWithPlaceholder(mContext, item.icon, helper.getView(R.id.ivLogo));
            helper.setText(R.id.tvTitle, item.game_name);
            helper.setText(R.id.tvMoney, item.bind_coin);
        }
    }

    static class InfoAdapter extends BaseQuickAdapter<BalanceInfoBean, BaseViewHolder> {
        InfoAdapter(List<BalanceInfoBean> data) {
            super(R.layout.item_me_record, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BalanceInfoBean item) {
            helper.setText(R.id.tvTitle, item.title);
            helper.setText(R.id.tvTime, item.create_time);
            helper.setText(R.id.tvMoney, item.amount);
        }
    }
}
