/*
 * Shows the recycle bin centre screen, which can only be opened by a logged-in user, and loads a
 * description text into it. start checks login first and otherwise sends the user to login.
 * initView sets the title, clears AgentWeb's disk cache and asks the presenter for description
 * type 2. The answer arrives in showDesc. initView casts mPresenter to TransferDescPresenter, so
 * it relies on mPresenter holding the presenter that createPresenter builds. Four buttons each
 * open one recovery or redeem screen.
 */
package com.bellaria.quickplay.ui.benefit.recyclebin;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWebConfig;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.net.bean.TransferDescBean;
import com.bellaria.quickplay.ui.benefit.recyclebin.recovery.RecoveryApplyActivity;
import com.bellaria.quickplay.ui.benefit.recyclebin.recovery.RecoveryRecordActivity;
import com.bellaria.quickplay.ui.benefit.recyclebin.redeem.RedeemApplyActivity;
import com.bellaria.quickplay.ui.benefit.recyclebin.redeem.RedeemRecordActivity;
import com.bellaria.quickplay.ui.benefit.turncentre.TurnCentreContract;
import com.bellaria.quickplay.ui.benefit.turncentre.others.TransferDescPresenter;
import com.bellaria.quickplay.util.UserPrefs;

/**
 * 回收站Activity
 */

public class RecycleBinCentreActivity extends BaseActivity implements TurnCentreContract.TurnCentreDescView  {

    @BindView(R.id.tvAccountRecord)
    TextView tvAccountRecord;
    @BindView(R.id.tvAccountApply)
    TextView tvAccountApply;
    @BindView(R.id.rlAccountRecord)
    FrameLayout rlAccountRecord;
    @BindView(R.id.tvRedeemRecord)
    TextView tvRedeemRecord;
    @BindView(R.id.tvRedeemApply)
    TextView tvRedeemApply;
    @BindView(R.id.rlAccountRedeem)
    FrameLayout rlAccountRedeem;
    @BindView(R.id.flContent)
    FrameLayout flContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_desc_title)
    TextView tvDescTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // Delegates to createPresenter so a subclass can supply its own presenter. Because
        // initView casts to TransferDescPresenter, an override must return that type or a subclass
        // of it.
        return createPresenter();
    }

    public static void start(BaseActivity activity) {
        // A logged-out user never reaches this screen and is sent to the login flow with a null
        // argument instead.
        if (UserPrefs.isLoggedIn()) {
            activity.startActivity(new Intent(activity, RecycleBinCentreActivity.class));
        } else {
            activity.toBaseLogin(null);
        }
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_recycle_bin_centre;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.bin_centre_title));

        // AgentWeb's disk cache is cleared each time the view is initialised, before the
        // description request goes out.
        AgentWebConfig.clearDiskCache(this);
        ((TransferDescPresenter)mPresenter).loadTransferDesc(2);
    }

    protected TransferDescPresenter createPresenter() {
        return new TransferDescPresenter();
    }

    @OnClick({R.id.tvAccountApply, R.id.tvAccountRecord, R.id.tvRedeemApply, R.id.tvRedeemRecord})
    public void onViewClicked(View view) {

        // Each of the four bound ids opens exactly one screen, and any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.tvAccountApply://回收申请
                RecoveryApplyActivity.start(this);
                break;
            case R.id.tvAccountRecord://回收记录
                RecoveryRecordActivity.start(this);
                break;
            case R.id.tvRedeemApply://赎回申请
                RedeemApplyActivity.start(this);
                break;
            case R.id.tvRedeemRecord://赎回记录
                RedeemRecordActivity.start(this);
                break;
        }
    }


    @Override
    public void showDesc(TransferDescBean bean) {
        // A null bean leaves both description views with whatever text they already hold.
        if (bean == null) {return;}
        tvDescTitle.setText(bean.getTitle());
        tvDesc.setText(bean.getDesc());
    }

    @Override
    public void refreshDesc() {

    }

}
