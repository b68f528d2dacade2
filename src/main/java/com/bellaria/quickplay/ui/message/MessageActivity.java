package com.bellaria.quickplay.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.MessageCenterBean;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.ui.message.gonggao.GonggaoActivity;
import com.bellaria.quickplay.ui.message.tixing.TixingActivity;
import com.bellaria.quickplay.ui.message.tongzhi.TongzhiActivity;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends BaseActivity implements MessageContract.MessageContractView {
    @BindView(R.id.tvTitle) TextView tvTitle;

    @BindView(R.id.gonggao_content) TextView tvGonggao;
    @BindView(R.id.gonggao_time) TextView timeGonggao;
    @BindView(R.id.gonggao_new) TextView newGonggao;

    @BindView(R.id.tongzhi_content) TextView tvTongzhi;
    @BindView(R.id.tongzhi_time) TextView timeTongzhi;
    @BindView(R.id.tongzhi_new) TextView newTongzhi;

    @BindView(R.id.tixing_content) TextView tvTixing;
    @BindView(R.id.tixing_time) TextView timeTixing;
    @BindView(R.id.tixing_new) TextView newTixing;

    @Override protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override protected int getActivityLayoutID() {
        return R.layout.act_message;
    }

    @Override
    protected void initView() {
        UserPrefs.setHasNewMessage(false);
        tvTitle.setText("消息中心");
    }

    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MessagePresenter) mPresenter).loadMessages();
    }

    @OnClick(R.id.ivBack)
    protected void onBack(View view){
        finish();
    }

    @OnClick(R.id.gonggao)
    protected void onGonggao(View view){
        GonggaoActivity.start(mContext);
    }

    @OnClick(R.id.tongzhi)
    protected void onTongzhi(View view){
        TongzhiActivity.start(mContext);
    }

    @OnClick(R.id.tixing)
    protected void onTixing(View view){
        TixingActivity.start(mContext);
    }

    public static void start(Activity activity) {
        if (UserPrefs.isLoggedIn()) {
            activity.startActivity(new Intent(activity, MessageActivity.class));
        } else {
            ((BaseActivity) activity).toBaseLogin(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().post(new Event.MsgRedPiont(false));
    }

    @Override public void onMessageCenterResult(int code, String message, MessageCenterBean messageCenterBean) {
        if (code != 200) {
            LogHelper.logMessage(message);
            return;
        }

        tvGonggao.setText(messageCenterBean.pt.content);
        timeGonggao.setText(messageCenterBean.pt.str_time);

        if (!TextUtils.isEmpty(messageCenterBean.pt.is_read)) {
            newGonggao.setVisibility(messageCenterBean.pt.is_read.equals("1") ? View.INVISIBLE : View.VISIBLE);
        }

        tvTongzhi.setText(messageCenterBean.post.content);
        timeTongzhi.setText(messageCenterBean.post.str_time);

        if (!TextUtils.isEmpty(messageCenterBean.post.is_read)) {
            newTongzhi.setVisibility(messageCenterBean.post.is_read.equals("1") ? View.INVISIBLE : View.VISIBLE);
        }

        tvTixing.setText(messageCenterBean.appointment.content);
        timeTixing.setText(messageCenterBean.appointment.str_time);

        if (!TextUtils.isEmpty(messageCenterBean.appointment.is_read)) {
            newTixing.setVisibility(messageCenterBean.appointment.is_read.equals("1") ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
