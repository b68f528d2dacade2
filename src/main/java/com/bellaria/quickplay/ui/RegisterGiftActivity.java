/*
 * Shows a reward screen built from a RegisterLotteryBean passed as a serializable extra, filling
 * in the content and point texts. Back presses do nothing. The only exits are two buttons: one
 * opens the main screen, the other the points screen, and each then finishes every activity
 * tracked by MyApp. This activity is one of those, since initView registers it.
 */
package com.bellaria.quickplay.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.RegisterLotteryBean;
import com.bellaria.quickplay.ui.me.MyIntegerActivity;

public class RegisterGiftActivity extends BaseActivity {

    @BindView(R.id.tv0)
    TextView tvContent;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    private RegisterLotteryBean lotteryBean;

    public static void start(Context context, RegisterLotteryBean lotteryBean) {
        Intent intent = new Intent();
        intent.setClass(context, RegisterGiftActivity.class);
        intent.putExtra("lottery", lotteryBean);
        context.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_register_gift;
    }

    @Override
    protected void initView() {
        MyApp.getInstance().addActivity(this);
        // getExtras() is used directly, so the activity has to be launched with extras, as start
        // does. A missing lottery extra leaves the texts at their layout defaults.
        lotteryBean = (RegisterLotteryBean) getIntent().getExtras().getSerializable("lottery");
        if (null == lotteryBean) {
            return;
        }
        tvContent.setText(lotteryBean.getContent());
        tv1.setText("获得");
        tv2.setText(lotteryBean.getPoint());
        tv3.setText("积分奖励");
    }

    @Override
    public void onBackPressed() {

    }

    @OnClick(R.id.go_play_game)
    protected void onPlayGame(View view) {
        // The next screen is started first, then every tracked activity, including this one, is
        // finished.
        MainActivity.start(this);
        MyApp.getInstance().finishAllActivities();
    }

    @OnClick(R.id.go_my_jifen)
    protected void onMyPoint(View view) {
        MyIntegerActivity.start(this, true);
        MyApp.getInstance().finishAllActivities();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from MyApp to match the addActivity call in initView.
        MyApp.getInstance().removeActivity(this);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }
}
