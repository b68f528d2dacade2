/*
 * Shows a pageable, pull-to-refresh list of claimable coupons and lets the user claim one. The
 * activity owns the RecyclerView and CouponAdapter, forwards swipe, load-more and claim taps to
 * CouponPresenter, and gets results back through the CouponView callbacks. A successful claim or
 * an SDK login reloads the list from the first page, so the claimed state shown always comes from
 * the server. Every presenter call casts mPresenter, which holds the CouponPresenter that
 * createPresenter returns.
 */
package com.bellaria.quickplay.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.base.BaseSdkGameActivity;
import com.bellaria.quickplay.bean.CouponBean;
import com.bellaria.quickplay.bean.SdkJumpBean;

import java.util.List;

public class CouponActivity extends BaseSdkGameActivity implements CouponContract.CouponView {
    @BindView(R.id.refresh_coupon)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.cv_coupon)
    RecyclerView recyclerView;

    private CouponAdapter adapter;

    /**
     * Launches this screen with an explicit intent from the caller's context.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CouponActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        initRecyclerView();
        initListeners();
        ((CouponPresenter) mPresenter).refresh();
        sdkLoginCheck(SdkJumpBean.SdkType.COUPON);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Returns the concrete presenter type that every cast of mPresenter in this class relies on.
     */
    protected CouponPresenter createPresenter() {
        return new CouponPresenter();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_coupon;
    }

    @OnClick(R.id.coupon_back)
    public void onBack(View v) {
        finish();
    }

    @OnClick(R.id.my_coupon)
    public void onMyCoupon(View v) {
        MyCouponActivity.start(this);
    }

    private void initRecyclerView() {
        // Starts with no rows; they arrive later through onCouponListResult.
        adapter = new CouponAdapter(null);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(adapter);

    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CouponPresenter) mPresenter).refresh();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((CouponPresenter) mPresenter).loadMore();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the coupon at the tapped position and asks the presenter to claim it by
                // id; CouponAdapter registers only the take_coupon button for child clicks.
                CouponBean bean = (CouponBean) CouponActivity.this.adapter.getItem(position);
                ((CouponPresenter) mPresenter).takeCoupon2(bean.id, position);
            }
        });

    }

    @Override
    public void onCouponListResult(int type, String msg, List<CouponBean> data, int page) {
        // Passes the rows and the presenter's page code (1 to 4) to the base helper, together with
        // the empty-state text and icon. 200 counts as success, and any other code also logs the
        // server or network message.
        setLoadDataResultWithEmpty(adapter, refreshLayout, data, page, "暂时还没有优惠券哦~", R.drawable.icon_no_coupon);
        if (type != 200) {
            LogHelper.logMessage(msg);
        }
    }

    @Override
    public void onTakeCouponResult(int type, String msg, BaseResult data, int page) {
        // The message is logged for success and failure alike. On 200 the whole list reloads from
        // page 0, so the claimed row shows its new state.
        LogHelper.logMessage(msg);
        if (type == 200)
            ((CouponPresenter) mPresenter).refresh();
    }

    @Override
    protected void sdkLoginSuccess(Object data) {
        // Clears the rows shown before login, then reloads page 0. The reload reads the user token
        // when the request is made.
        adapter.setNewData(null);
        ((CouponPresenter) mPresenter).refresh();
    }

}
