/*
 * Lists the user's coupons of one status inside MyCouponActivity's pager. The status arrives as
 * the my_coupon_key argument and picks both the row layout and the empty-state text.
 * CouponListPresenter loads pages for that status and reports back through showCouponList.
 * Pull-to-refresh reloads from the start, reaching the end asks for the next page, and tapping a
 * row's use_way view opens the coupon's url in a CouponDialog.
 */
package com.bellaria.quickplay.ui.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseFragment;
import com.bellaria.quickplay.bean.MyCouponBean;

import java.util.List;

public class MyCouponFragment extends BaseFragment implements CouponContract2.ViewContract {

    @BindView(R.id.swipe_my_coupon)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_my_coupon)
    RecyclerView rvMyCoupon;

    private MyCouponAdapter couponAdapter;
    private int couponType;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    protected CouponListPresenter createPresenter(){
        return new CouponListPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle b = getArguments();
        // MyCouponActivity sets the arguments before the fragment is added; getInt returns 0 if
        // the key is absent.
        couponType = b.getInt("my_coupon_key");
        // The adapter is created before listeners are attached to it, and only then does the first
        // load for couponType start.
        initRecyclerView();
        initListeners();
        ((CouponListPresenter) mPresenter).reload(couponType);
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_my_coupon;
    }

    private void initRecyclerView(){
        // Types 1, 2 and 3 map to the no_use, used and out row layouts.
        if(couponType==1){
            couponAdapter = new MyCouponAdapter(R.layout.item_mycoupon_no_use, null);
        }else if(couponType==2){
            couponAdapter = new MyCouponAdapter(R.layout.item_mycoupon_used, null);
        }else if(couponType==3){
            couponAdapter = new MyCouponAdapter(R.layout.item_mycoupon_out, null);
        }else{
            return;
        }
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvMyCoupon.setLayoutManager(layout);
        rvMyCoupon.setAdapter(couponAdapter);
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CouponListPresenter) mPresenter).reload(couponType);
            }
        });
        couponAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((CouponListPresenter) mPresenter).loadNextPage();
            }
        });
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter passed to the callback; a row with no bean or an
                // empty url does nothing.
                MyCouponBean bean = (MyCouponBean) adapter.getData().get(position);
                if(bean==null)return;
                if(TextUtils.isEmpty(bean.url))return;
                new CouponDialog(mActivity,bean.url).show();
            }
        });
    }


    @Override
    public void showCouponList(int type, String msg, List<MyCouponBean> data, int page) {
        // The empty-state text follows couponType, with a general message for any other value.
        String emptyTitle = "";
        if(couponType==1){
            emptyTitle = "您还没有未使用的优惠券哦~";
        }else if(couponType==2){
            emptyTitle = "您还没有使用过任何优惠券哦~";
        }else if(couponType==3){
            emptyTitle = "您的优惠券都还没过期哦~";
        }else{
            emptyTitle = "您还没有优惠券哦~";
        }
        // Hands the rows and the presenter's page code to the base helper; any code other than 200
        // also logs the message.
        setLoadDataResultWithEmpty(couponAdapter,refreshLayout,data,page,emptyTitle,R.drawable.icon_no_coupon);
        if (type != 200) {
            LogHelper.logMessage(msg);
        }
    }
}
