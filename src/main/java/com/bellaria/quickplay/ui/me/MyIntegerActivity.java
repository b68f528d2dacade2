/*
 * Shows the points total, a sign-in button and one RecyclerView that switches between a
 * points-record adapter and a questions adapter, all served by IntegerPresenter2. initView loads
 * the total, the first record page and the questions together, so switching tabs only swaps
 * adapters and never reloads. Signing in runs in steps: the button asks for the sign list, and
 * showSignList opens a SignDialog whose sign action calls signIn. showSignSuccess then updates the
 * button, closes the dialog and reloads the total and records.
 */
package com.bellaria.quickplay.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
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
import com.bellaria.quickplay.bean.SignListBean;
import com.bellaria.quickplay.net.bean.IntegerAndPtbInfo;
import com.bellaria.quickplay.net.bean.IntegerBean;
import com.bellaria.quickplay.net.bean.MyIntegerRemarkBean;
import com.bellaria.quickplay.ui.widget.SignDialog;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分: the points total, daily sign-in, and two tabs over one list: the paged points records
 * and the questions about points.
 */
public class MyIntegerActivity extends BaseActivity implements IntegerContract.View2 {

    private TextView tvInteger;
    private TextView tvSign;
    private TextView tvTabRecord;
    private TextView tvTabGuide;
    private SwipeRefreshLayout srl;
    private RecyclerView rv;
    private IntegerAdapter integerAdapter;
    private RemarkAdapter remarkAdapter;
    /**
     * Holds the most recent dialog so showSignSuccess can mark and close it, and each showSignList
     * replaces it.
     */
    private SignDialog signDialog;

    /**
     * Logged-out users are sent to login instead.
     */
    public static void start(BaseActivity context) {
        // Only this overload checks login; start(Activity, boolean) opens the page for any caller.
        if (UserPrefs.isLoggedIn()) {
            start(context, false);
        } else {
            context.toBaseLogin(null);
        }
    }

    /**
     * The register-gift screen passes true; the page opened is the same either way.
     */
    public static void start(Activity context, boolean fromRegister) {
        context.startActivity(new Intent(context, MyIntegerActivity.class));
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return new IntegerPresenter2();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_me_total;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvTitle)).setText("我的积分");
        ((TextView) findViewById(R.id.tvLabel)).setText("我的积分");
        tvInteger = findViewById(R.id.tvTotal);
        tvSign = findViewById(R.id.tvAction);
        tvSign.setText("签到");
        tvTabRecord = findViewById(R.id.tvTab1);
        tvTabRecord.setText("积分明细");
        tvTabGuide = findViewById(R.id.tvTab2);
        tvTabGuide.setText("常见问题");
        srl = findViewById(R.id.srl);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        integerAdapter = new IntegerAdapter(new ArrayList<IntegerBean>());
        remarkAdapter = new RemarkAdapter(new ArrayList<MyIntegerRemarkBean>());
        // Only the records list pages. The questions adapter has no load-more, and its list
        // arrives whole through showRemarks.
        integerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((IntegerPresenter2) mPresenter).loadMoreIntegers();
            }
        }, rv);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The selected flag set by selectTab picks which list a pull reloads: records are
                // refreshed, and questions are fetched again.
                if (tvTabRecord.isSelected()) {
                    ((IntegerPresenter2) mPresenter).refreshIntegers();
                } else {
                    ((IntegerPresenter2) mPresenter).loadRemarks();
                }
            }
        });
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((IntegerPresenter2) mPresenter).loadSignList();
            }
        });
        tvTabRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(true);
            }
        });
        tvTabGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(false);
            }
        });
        // Selects the records tab before any result arrives, so the pull handler and the list
        // shown agree from the start.
        selectTab(true);
        ((IntegerPresenter2) mPresenter).loadIntegerInfo();
        ((IntegerPresenter2) mPresenter).refreshIntegers();
        ((IntegerPresenter2) mPresenter).loadRemarks();
    }

    private void selectTab(boolean records) {
        tvTabRecord.setSelected(records);
        tvTabGuide.setSelected(!records);
        // Unlike BalanceActivity's tabs, this only swaps adapters, because both lists were filled
        // in initView and keep their data.
        rv.setAdapter(records ? integerAdapter : remarkAdapter);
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
    public void showIntegerInfo(IntegerAndPtbInfo data) {
        // data.point is shown as given, without formatting.
        tvInteger.setText(data.point);
    }

    @Override
    public void showIntegerList(List<IntegerBean> data, int mode) {
        setLoadDataResultWithEmpty(integerAdapter, srl, data, mode, "还没有积分记录", R.drawable.ic_no_search);
    }

    @Override
    public void showRemarks(List<MyIntegerRemarkBean> data) {
        // Stops the spinner itself, since this list does not go through
        // setLoadDataResultWithEmpty.
        srl.setRefreshing(false);
        remarkAdapter.setNewData(data);
    }

    /**
     * Comes with code 1032: the stored login is no longer valid.
     */
    @Override
    public void showRemarkError(String msg) {
        showFailed(msg);
        toBaseLogin(null);
    }

    @Override
    public void showSignList(SignListBean data) {
        // A new dialog is built on every tap, so it always holds the list just loaded.
        signDialog = new SignDialog();
        signDialog.setSignData(data);
        signDialog.setOnSignListener(new SignDialog.OnSignListener() {
            @Override
            public void onSign() {
                ((IntegerPresenter2) mPresenter).signIn();
            }
        });
        // The empty tag means the dialog is never looked up by tag; the signDialog field is how it
        // is reached later.
        signDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Marks the dialog signed, closes it a second later and reloads the total and the records.
     */
    @Override
    public void showSignSuccess(String msg) {
        showSuccess(msg);
        // The button's text and selected state change only here, and nothing in this class sets
        // them back.
        tvSign.setText("今日已签到");
        tvSign.setSelected(true);
        if (signDialog != null) {
            signDialog.markSigned();
        }
        // Waits 1000 ms so the signed state is visible before the dialog closes, and
        // dismissAllowingStateLoss avoids an exception if the activity has saved its state by
        // then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (signDialog != null) {
                    signDialog.dismissAllowingStateLoss();
                }
            }
        }, 1000);
        ((IntegerPresenter2) mPresenter).loadIntegerInfo();
        ((IntegerPresenter2) mPresenter).refreshIntegers();
    }

    static class IntegerAdapter extends BaseQuickAdapter<IntegerBean, BaseViewHolder> {
        IntegerAdapter(List<IntegerBean> data) {
            super(R.layout.item_me_record, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IntegerBean item) {
            helper.setText(R.id.tvTitle, item.title);
            helper.setText(R.id.tvTime, item.create_time);
            helper.setText(R.id.tvMoney, item.point);
        }
    }

    static class RemarkAdapter extends BaseQuickAdapter<MyIntegerRemarkBean, BaseViewHolder> {
        RemarkAdapter(List<MyIntegerRemarkBean> data) {
            // Question rows use their own layout with a title and content, unlike the shared
            // record row.
            super(R.layout.item_integer_remark, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyIntegerRemarkBean item) {
            helper.setText(R.id.tvTitle, item.title);
            helper.setText(R.id.tvContent, item.content);
        }
    }
}
