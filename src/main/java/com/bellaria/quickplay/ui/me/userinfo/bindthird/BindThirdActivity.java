/*
 * Shows whether QQ and WeChat accounts are bound to the signed-in user, and lets the user bind or
 * unbind each one. initView asks BindThirdPresenter for the bind list. showBindList turns that
 * list into status labels and into the qqBound and wxBound flags that each button's listener
 * checks. For an unbound platform, a tap starts ShareSDK authorization, whose listener posts a
 * Message to handler, and handler then asks the presenter to bind. For a bound platform, a tap
 * unbinds directly, and a successful bind or unbind reloads the list so the flags and labels
 * follow the server.
 */
package com.bellaria.quickplay.ui.me.userinfo.bindthird;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.BindListBean;
import com.bellaria.quickplay.bean.ThirdLoginBean;
import com.bellaria.quickplay.ui.newservice.ServiceOpenDialog;
import com.bellaria.quickplay.util.LogHelper;

import java.util.HashMap;

/**
 * 绑定第三方
 */
public class BindThirdActivity extends BaseActivity implements BindThirdContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.statue_bind_qq)
    TextView statueQQ;
    @BindView(R.id.bind_qq)
    TextView tvBindQQ;
    @BindView(R.id.statue_bind_wx)
    TextView statueWX;
    @BindView(R.id.bind_wx)
    TextView tvBindWX;

    /**
     * Platform code for the current bind or unbind, set by the last button tap ("4" for QQ, "3"
     * for WeChat). handler reads it later, when authorization finishes, so it must be set before
     * authorize runs.
     */
    private String thirdsType;
    /**
     * Only showBindList updates these flags. They start false, so a tap before the list loads
     * starts authorization.
     */
    private boolean qqBound;
    private boolean wxBound;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BindThirdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_user_bind;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView() {
        // Loading the list here fills the status labels and flags before the user acts.
        tvTitle.setText("第三方绑定");
        ((BindThirdPresenter) mPresenter).loadBindList();

        tvBindQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thirdsType = "4";
                if (!qqBound)
                    authorize(QQ.NAME);
                else
                    ((BindThirdPresenter) mPresenter).unbindThird(thirdsType);
            }
        });

        tvBindWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thirdsType = "3";
                if (!wxBound)
                    authorize(Wechat.NAME);
                else
                    ((BindThirdPresenter) mPresenter).unbindThird(thirdsType);
            }
        });
    }

    protected BindThirdPresenter newPresenter() {
        return new BindThirdPresenter();
    }

    @OnClick(R.id.ivBack)
    protected void onBack(View view) {
        finish();
    }

    @Override
    public void showBindList(BindListBean bindListBean) {
        // A null payload leaves the labels and flags as they were.
        if (bindListBean == null)
            return;
        statueQQ.setText(bindListBean.qq_openid);
        statueWX.setText(bindListBean.openid);

        // A platform counts as bound only when the server's status text equals "已绑定" exactly, and
        // the same text is shown as its status label. Any other value, including an empty string,
        // counts as unbound.
        qqBound = bindListBean.qq_openid.equals("已绑定");
        wxBound = bindListBean.openid.equals("已绑定");

        // Each button reads "解绑" when bound and "绑定" otherwise, and its selected state matches the
        // flag.
        tvBindQQ.setText(qqBound ? "解绑" : "绑定");
        tvBindWX.setText(wxBound ? "解绑" : "绑定");
        tvBindQQ.setSelected(qqBound);
        tvBindWX.setSelected(wxBound);
    }

    @Override
    public void showBindResult(int code, String msg) {
        LogHelper.logMessage(msg);
        // Only code 200 reloads the list; the server message is logged for every code.
        if (code == 200)
            ((BindThirdPresenter) mPresenter).loadBindList();
    }

    @Override
    public void showUnbindResult(int code, String msg) {
        // Code 808 shows the server message in a ServiceOpenDialog and skips the reload. Every
        // other code is logged, and 200 also reloads.
        if (code == 808) {
            new ServiceOpenDialog(mContext, msg).show();
        } else {
            LogHelper.logMessage(msg);
            if (code == 200)
                ((BindThirdPresenter) mPresenter).loadBindList();
        }

    }

    /**
     * 根据第三方名称授权登录
     */
    private void authorize(String third) {
        // removeAccount(true) clears any cached authorization so each tap asks the user again, and
        // ShareSDK is given this activity for its login UI.
        Platform plat = ShareSDK.getPlatform(third);
        //SSO登录
        plat.removeAccount(true);
        plat.SSOSetting(false);
        ShareSDK.setActivity(BindThirdActivity.this);

        // Each callback only packs its outcome into a Message for handler: what 0 is an error with
        // the throwable's message, 1 is success with the exported platform data, and 2 is a
        // cancel. The bind call and logging therefore happen on handler's thread.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                Message msg = new Message();
                msg.what = 0;
                msg.obj = throwable.getMessage();
                handler.sendMessage(msg);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                PlatformDb db = platform.getDb();
                Message msg = new Message();
                msg.what = 1;
                msg.obj = db.exportData();
                handler.sendMessage(msg);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });
        // Starts authorization and the user-info fetch; the outcome arrives through the listener
        // above.
        plat.showUser(null);//授权并获取用户信息
    }

    /**
     * 异步等待回调信息
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The no-argument Handler is tied to the looper of the thread that built the activity, so
        // every message is handled there.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {//成功
                    // The exported data is parsed as JSON into ThirdLoginBean, and its userID is
                    // sent as the openid together with thirdsType as it stands when the message
                    // arrives.
                    ThirdLoginBean thirdLoginBean = new Gson().fromJson(msg.obj.toString(), ThirdLoginBean.class);
                    ((BindThirdPresenter) mPresenter).bindThird2(thirdLoginBean.userID, thirdsType);
                }
                break;
                // Cancel and error only log; no request is made and the labels stay as they were.
                case 2: {//取消
                    LogHelper.logErrorMessage("取消授权");
                }
                break;
                case 0: {//失败
                    LogHelper.logErrorMessage("授权错误：" + String.valueOf(msg.obj));
                }
                break;
            }
        }
    };

}
