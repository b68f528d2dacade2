/*
 * Shows a new-user welfare popup listing coupons the user can claim. Each onResume asks
 * WelfarePresenter for the popup, and showWelfare either fills the panel and makes it visible or
 * closes the screen. Claiming requires login: a logged-in tap calls applyCoupon with the loaded
 * item's type id. onReceiveResult then closes the screen, opening the coupon list first if the
 * claim succeeded. Every destroy posts an EveryDayPosterEvent.
 */
package com.bellaria.quickplay.ui.coupon.welfare;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.event.EveryDayPosterEvent;
import com.bellaria.quickplay.net.bean.PeopleWelfareBean;
import com.bellaria.quickplay.ui.coupon.MyCouponActivity;
import com.bellaria.quickplay.ui.login.LoginActivity;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;

public class NewPeopleWelfareActivity extends BaseActivity implements WelfareContract.ViewContract {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.rlvWelfaare)
    RecyclerView rlvWelfaare;
    @BindView(R.id.tvReceive)
    TextView tvReceive;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rl_welfare)
    RelativeLayout rl_welfare;

    private WelfareAdapter welfareAdapter;
    /**
     * Set only after a successful claim; onBackPressed reads it to decide whether to open
     * MyCouponActivity.
     */
    private boolean received = false;

    @Override
    protected boolean IsH5Float() {
        return false;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_new_welfare;
    }


    public static void start(BaseActivity context) {
        Intent intent = new Intent();
        intent.setClass(context, NewPeopleWelfareActivity.class);
        context.startActivity(intent);
    }

    protected WelfarePresenter createPresenter() {

        return new WelfarePresenter();
    }

    @Override
    public void onBackPressed() {
        // After a claim, the coupon list is started just before this screen finishes. The fade
        // pair replaces the default exit transition.
        if (received){
            MyCouponActivity.start(NewPeopleWelfareActivity.this);
        }
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after every destroy, whether or not the popup was shown or claimed.
        EventBus.getDefault().post(new EveryDayPosterEvent());
    }

    @Override
    public void showFailed(String s) {
        // Hides the loading indicator shown by clickReceive before the base class reports the
        // failure message.
        super.hideLoading();
        super.showFailed(s);
    }

    @OnClick(R.id.tvReceive)
    public void clickReceive(View view) {
        if(UserPrefs.isLoggedIn()){
            // Ignores taps until showWelfare has stored a popup item, since the claim needs its
            // type id.
            if (welfareBean==null)return;
            super.showLoading();
            ((WelfarePresenter) mPresenter).applyCoupon(welfareBean.getType_id());
        }else{
            // 未登录
            LoginActivity.start(NewPeopleWelfareActivity.this);
            // The panel is hidden while the user logs in. onResume refetches the popup on return,
            // with a token if login succeeded, and showWelfare makes the panel visible again if
            // the server still returns one.
            rl_welfare.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick(R.id.ivBack)
    public void clickBack(View view) {
        onBackPressed();
    }

    @Override
    protected void initView() {
        isOrientation = false;
        welfareAdapter = new WelfareAdapter();
        rlvWelfaare.setAdapter(welfareAdapter);
        rlvWelfaare.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((WelfarePresenter) mPresenter).fetchPopup();
    }
    private  PeopleWelfareBean welfareBean;

    @Override
    public void showWelfare(BaseResult<PeopleWelfareBean> result) {
        super.hideLoading();
        // A non-200 code, a null payload or an is_popup other than 1 closes the screen. Only
        // is_popup equal to 1 fills the title, subtitle and list and shows the panel.
        if (result.getCode() != 200){
            onBackPressed();
            return;
        }

        if (result.getData() == null){
            LogHelper.logMessage("暂无代金券");
            onBackPressed();
            return;
        }
        welfareBean = result.getData();
        if (welfareBean.getIs_popup() != 1) {
            onBackPressed();
        } else {
            tvTitle.setText(result.getData().getTitle());
            tvSubtitle.setText(result.getData().getDesc());
            welfareAdapter.setNewData(result.getData().getList());
            rl_welfare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceiveResult(BaseResult result) {
        super.hideLoading();
        // received is set before the onBackPressed at the end so that closing opens
        // MyCouponActivity. The posted hide-and-refetch runs later from the view's message queue.
        // A failure only logs the message and still closes the screen.
        if (result.getCode()==200) {
            LogHelper.logMessage(result.getMsg().toString());
            received = true;
            ivBack.post(new Runnable() {
                @Override
                public void run() {
                    rl_welfare.setVisibility(View.INVISIBLE);
                    ((WelfarePresenter) mPresenter).fetchPopup();
                }
            });


        }else {
            LogHelper.logMessage(result.getMsg().toString());
        }
        onBackPressed();
    }

}
