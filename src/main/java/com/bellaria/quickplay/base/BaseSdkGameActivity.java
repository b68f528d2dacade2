/*
 * Handles an activity opened from a game SDK with a jump marker in its intent: the JSON extra is
 * parsed into a bean for the given SDK type and stored in dataMap, then sdkLogin chooses between
 * the login screen, a dialog asking to log in or switch accounts, or a direct login. userLogin
 * sends the request through the presenter, password first and token second, and loginSuccess saves
 * the returned profile before handing the bean to the subclass's sdkLoginSuccess. EventBus is
 * registered only inside sdkLogin and unregistered in onDestroy, so the LoginIn and bind-phone
 * events reach the activity only after sdkLoginCheck ran with the marker set. sdkLoginCheck must
 * run first, since every other method reads mSdkType and dataMap.
 */
package com.bellaria.quickplay.base;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.event.SdkEvent;
import com.bellaria.quickplay.event.callback.GameCallback;
import com.bellaria.quickplay.bean.SdkJumpBean;
import com.bellaria.quickplay.ui.MainActivity;
import com.bellaria.quickplay.ui.login.LoginActivity;
import com.bellaria.quickplay.ui.me.userinfo.bindphone.UserBindPhoneActivity;
import com.bellaria.quickplay.ui.widget.BindPhoneDialog;
import com.bellaria.quickplay.ui.widget.SdkSwitchDialog;
import com.bellaria.quickplay.util.ColorTextFormatter;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserCacheSaver;
import com.bellaria.quickplay.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSdkGameActivity<P extends BaseSdkContract.Presenter> extends BaseActivity<P>
    implements BaseSdkContract.View {

    /**
     * Intent extra keys: INTENT_TAG holds the boolean jump marker and JSON_TAG holds the JSON
     * payload parsed in sdkLoginCheck.
     */
    private final String INTENT_TAG = "tag";
    private final String JSON_TAG = "json";
    private final String IS_BIND_PHONE = "0";  // 未绑定手机号的标识

    /**
     * Set by userLogin and sdkBindPhone and reset at the end of loginSuccess, so it covers only
     * the messages of one login round.
     */
    private boolean isShow = false; // 是否显示提示消息

    /**
     * Set to true by the bind-phone event and cleared when the user taps the bind button; the bind
     * dialog's onResume listener dismisses the dialog only while it is true.
     */
    private boolean isSdkBindPhone = false;

    /**
     * Refreshed only by isTag(), so onMessageEvent sees false until sdkLoginCheck has run on an
     * intent carrying the marker.
     */
    public boolean isTag = false; // 是否携带跳转标记

    /**
     * Key into dataMap for the current jump; assigned before the marker check, so it is set even
     * when no login follows.
     */
    private SdkJumpBean.SdkType mSdkType;
    /**
     * One bean per SDK type; a later call with the same type replaces the earlier entry.
     */
    private Map<SdkJumpBean.SdkType, SdkJumpBean.BaseSdkJumpBean> dataMap = new HashMap<>();

    /**
     * 根据sdk类型解析跳转数据并登录
     * @param sdkType 当前的sdk类型
     */
    public void sdkLoginCheck(SdkJumpBean.SdkType sdkType) {
        // Any exception, from Gson parsing, from a null sdkType in the switch or from sdkLogin, is
        // caught and only handed to showLog, whose body is empty.
        try {
            mSdkType = sdkType;
            if (!isTag()) return; // 未携带跳转标记
            // When the extra is absent this is null, Gson returns null for null input, null is
            // stored in dataMap, and sdkLogin then opens the login screen.
            String sdkJson = getIntent().getStringExtra(JSON_TAG);
            showLog("sdkJson=" + sdkJson);
            // Each case parses the same JSON into its own bean class and then logs in; a type with
            // no case here changes nothing and starts no login.
            switch (mSdkType) {
                case MAIN:
                    showLog("mSdkType=MAIN");
                    SdkJumpBean.MainJumpBean mainJumpBean = new Gson().fromJson(sdkJson, SdkJumpBean.MainJumpBean.class);
                    dataMap.put(mSdkType, mainJumpBean);
                    sdkLogin();
                    break;
                case FOR_REBATE:
                    showLog("mSdkType=FOR_REBATE");
                    SdkJumpBean.ForRebateBean forRebateBean = new Gson().fromJson(sdkJson, SdkJumpBean.ForRebateBean.class);
                    dataMap.put(mSdkType, forRebateBean);
                    sdkLogin();
                    break;
                case GIFT_DETAILS:
                    showLog("mSdkType=GIFT_DETAILS");
                    SdkJumpBean.GiftDetailBean giftDetailBean = new Gson().fromJson(sdkJson, SdkJumpBean.GiftDetailBean.class);
                    dataMap.put(mSdkType, giftDetailBean);
                    sdkLogin();
                    break;
                case COUPON:
                    showLog("mSdkType=COUPON");
                    SdkJumpBean.CouponBean couponBean = new Gson().fromJson(sdkJson, SdkJumpBean.CouponBean.class);
                    dataMap.put(mSdkType, couponBean);
                    sdkLogin();
                    break;
                case GAME_DETAILS:
                    showLog("mSdkType=GAME_DETAILS");
                    SdkJumpBean.GameDetailsBean gameDetailsBean = new Gson().fromJson(sdkJson, SdkJumpBean.GameDetailsBean.class);
                    dataMap.put(mSdkType, gameDetailsBean);
                    sdkLogin();
                    break;
                case CUSTOMER_SERVICE:
                    showLog("mSdkType=CUSTOMER_SERVICE");
                    SdkJumpBean.CustomerServerBean customerServerBean = new Gson().fromJson(sdkJson, SdkJumpBean.CustomerServerBean.class);
                    dataMap.put(mSdkType, customerServerBean);
                    sdkLogin();
                    break;
                case H5:
                    showLog("mSdkType=H5");
                    SdkJumpBean.H5Bean h5Bean = new Gson().fromJson(sdkJson, SdkJumpBean.H5Bean.class);
                    dataMap.put(mSdkType, h5Bean);
                    sdkLogin();
                    break;
            }
        } catch (Exception e) {
            showLog(e.getMessage());
        }
    }

    /**
     * Reads the boolean extra, defaulting to false, and caches it in the public field.
     */
    private boolean isTag() {
        isTag = getIntent().getBooleanExtra(INTENT_TAG, false);
        return isTag;
    }

    /**
     * The guard is needed because EventBus throws when the same subscriber registers twice, and
     * sdkLoginCheck may run again on this activity.
     */
    private void sdkLogin() {
        // 注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 本地是否有登录信息
        String user = UserPrefs.getUserName();
        SdkJumpBean.BaseSdkJumpBean data = dataMap.get(mSdkType);
        if (data == null) {
            LoginActivity.start(this);
            return;
        }
        // With neither a password nor a token there is nothing to log in with, so the user goes to
        // the login screen.
        if (TextUtils.isEmpty(data.getPassword()) && TextUtils.isEmpty(data.getToken())) {
            // 未传密码 & token 跳转到登录页面
            LoginActivity.start(this);
            return;
        }
        showLog("data=" + data.toString());
        // No local user leads to the sync-login dialog, a different local account (local "a1", SDK
        // "a2") leads to the switch dialog, and the same account logs in without prompting.
        if (TextUtils.isEmpty(user)) {
            // 账号未登录 [true]:直接dialog提示登录
            showTipsLoginDialog();
        } else if (!data.getAccount().equals(user)) {
            // 账号非一致 [true]:dialog提示账号不一致，是否需要切换至账号
            showLocalAccountDialog();
        } else {
            // isShow is false here, so a silent re-login of the same account does not pass its
            // result messages to showMessage.
            userLogin(data.getAccount(), data.getPassword(), data.getToken(), false);
        }
    }

    /**
     * 登录结果回调
     * @param result 返回参数
     */
    @Override
    public void loginSuccess(BaseResult result) {
        // Ends the loading state started in userLogin, on success and on failure alike.
        super.hideLoading();
        if (result.getCode() == 200) {
            // 登录成功
            showMessage("登录成功");
            // Gson turns an untyped data field into a LinkedTreeMap, so the profile fields are
            // read by their JSON keys.
            LinkedTreeMap data = (LinkedTreeMap) result.getData();
            UserPrefs.saveLoginInfo((String) data.get("token"));
            UserPrefs.saveUserName((String) data.get("account"));
            UserPrefs.saveNickname((String) data.get("nickname"));
            UserPrefs.saveAvatarUrl((String) data.get("head_img"));
            // The stored password comes from the jump bean, not from the response; after a token
            // login it is whatever the bean carried.
            UserPrefs.savePassword(dataMap.get(mSdkType).getPassword());
            // 保存用户名 & 密码
            UserCacheSaver.saveUser(UserPrefs.getUserName(), UserPrefs.getPassword());
            // 发送登录成功通知
            EventBus.getDefault().post(new SdkEvent.SdkLoginEvent());
            // The bean is also delivered here directly, in addition to the SdkLoginEvent posted
            // above.
            sdkLoginSuccess(dataMap.get(mSdkType));
        } else {
            showMessage("登录失败:" + result.getMsg().toString());
            // Any code other than 200 sends the user to the login screen.
            LoginActivity.start(this);
        }
        // Runs after both branches, so the next login starts with messages off unless userLogin
        // turns them on.
        isShow = false; // 状态还原
    }

    @Override
    public void showFailed(String message) {
        // Base failure handling runs first, then the loading state from userLogin is cleared;
        // isShow is left unchanged here.
        super.showFailed(message);
        super.hideLoading();
    }

    /**
     * 登录成功后回调
     * @param data 不同的sdk跳转的数据
     */
    protected abstract void sdkLoginSuccess(Object data);

    /**
     * 登录成功 -- 当前界面自动执行逻辑
     * @param messageEvent 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.LoginIn messageEvent) {
        // Only a jump started with the marker reacts to an app-wide login; it receives the bean
        // for the current type, or null if none was parsed.
        if (isTag) {
            sdkLoginSuccess(dataMap.get(mSdkType));
        }
    }

    /**
     * 绑定手机号后,消息通知传递
     * @param messageEvent 绑定手机号成功后触发
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sdkBindPhone(SdkEvent.SdkBindPoneEvent messageEvent) {
        // Marks the bind as done so the bind dialog's onResume listener closes it, and turns
        // messages on for this round.
        isSdkBindPhone = true;
        isShow = true;
        showMessage("绑定成功");
        SdkJumpBean.BaseSdkJumpBean data = dataMap.get(mSdkType);
        // Logs in again with the same jump data now that the phone number is bound.
        userLogin(data.getAccount(), data.getPassword(), data.getToken(), true);
    }

    @Override
    protected void onDestroy() {
        // Unregistering only when registered matters because registration happens only in
        // sdkLogin, which may never have run.
        super.onDestroy();
        // 解除注册事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 使用跳转数据登录
     * @param account  服务端用户账号
     * @param password 对应的登录密码
     * @param token    登录对应的token
     * @param isShow   是否展示提示消息
     */
    private void userLogin(String account, String password, String token, boolean isShow) {
        // Stores the flag read by showMessage when the presenter later calls loginSuccess or
        // showFailed.
        this.isShow = isShow;
        super.showLoading();
        // The password wins over the token: password "" with token "t" calls tokenLogin("t"); if
        // both are empty no request is sent and the user returns to the main page.
        if (!TextUtils.isEmpty(password)) {
            mPresenter.login(account, password);
        } else if (!TextUtils.isEmpty(token)) {
            mPresenter.tokenLogin(token);
        } else {
            sdkBackPressed();
        }
    }

    /**
     * dialog -- 提示先绑定手机号
     */
    private void showBindPhoneDialog() {
        // The dialog cannot be closed by touching outside it or by pressing back, so the user must
        // pick one of the two buttons.
        final BindPhoneDialog fragmentDialog = new BindPhoneDialog();
        fragmentDialog
            .setContent("为了您的账号安全，登录APP账号前请先绑定手机号")
            .setCancelOnTouchOutside(false)
            .setAllowBack(false)
            .setCancel("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling reopens whichever prompt matches the local login state, bringing
                    // the user back to the earlier choice.
                    fragmentDialog.dismiss();
                    // 取消后重新弹出登录提示
                    if (TextUtils.isEmpty(UserPrefs.getUserName())) {
                        showTipsLoginDialog();
                    } else {
                        showLocalAccountDialog();
                    }
                }
            })
            .setEnter("去绑定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cleared before opening the bind screen so onResume does not dismiss the
                    // dialog until a bind event sets the flag again.
                    isSdkBindPhone = false;
                    UserBindPhoneActivity.startWithAccount(mContext, dataMap.get(mSdkType).getAccount());
                }
            })
            .setEnterColor(R.color.color_light_gray)
            .setDialogListener(new GameCallback.OnFragmentDialogListener() {
                @Override
                public void onResume() {
                    // Runs when the dialog resumes; after a successful bind it closes, since
                    // sdkBindPhone has already started the login.
                    if (isSdkBindPhone) {
                        fragmentDialog.dismiss();
                    }
                }
            })
            .show(getSupportFragmentManager(), "");
    }

    /**
     * dialog -- 当前APP未登录, 提示是否同步登录
     */
    private void showTipsLoginDialog() {
        // Shown when no account is logged in locally; "No" returns to the main page and "Yes"
        // binds first or logs in.
        final SdkSwitchDialog fragmentDialog = new SdkSwitchDialog();
        fragmentDialog
            .setSpannableContent(getTipsLoginSpan())
            .setCancelOnTouchOutside(false)
            .setAllowBack(false)
            .setTitle("账号登录")
            .setCancel("否", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragmentDialog.dismiss();
                    sdkBackPressed();
                }
            })
            .setSwitch("是", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragmentDialog.dismiss();
                    SdkJumpBean.BaseSdkJumpBean data = dataMap.get(mSdkType);
                    // A bind value equal to "0" means no phone number is bound, so binding comes
                    // first and login follows from the bind event.
                    if (IS_BIND_PHONE.equals(data.getIs_bind())) {
                        // 未绑定手机号,不走登录流程
                        showBindPhoneDialog();
                    } else {
                        userLogin(data.getAccount(), data.getPassword(), data.getToken(), true);
                    }
                }
            })
            .show(getSupportFragmentManager(), "");
    }

    /**
     * dialog -- 当前登录非同一账号,提供切换
     */
    private void showLocalAccountDialog() {
        // Shown when the local account differs from the SDK account; its buttons follow the same
        // paths as the sync-login dialog.
        final SdkSwitchDialog fragmentDialog = new SdkSwitchDialog();
        fragmentDialog
            .setSpannableContent(getContentSpannableString())
            .setCancelOnTouchOutside(false)
            .setAllowBack(false)
            .setTitle("切换账号")
            .setCancel("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragmentDialog.dismiss();
                    sdkBackPressed();
                }
            })
            .setSwitch("切换", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragmentDialog.dismiss();
                    SdkJumpBean.BaseSdkJumpBean data = dataMap.get(mSdkType);
                    if (IS_BIND_PHONE.equals(data.getIs_bind())) {
                        // 未绑定手机号,不走登录流程
                        showBindPhoneDialog();
                    } else {
                        userLogin(data.getAccount(), data.getPassword(), data.getToken(), true);
                    }
                }
            })
            .show(getSupportFragmentManager(), "");
    }

    // 当前APP未登录，提供登录
    private SpannableString getTipsLoginSpan() {
        // The SDK account is put into the sentence and also passed to the formatter as the text to
        // color.
        String sdkAccount = dataMap.get(mSdkType).getAccount();
        StringBuffer sb = new StringBuffer()
            .append("当前APP未登录账号,")
            .append("是否同步").append(sdkAccount)
            .append("账号进行登录?");
        return ColorTextFormatter.format(Color.parseColor("#F8BD48"), sb.toString(), sdkAccount);
    }

    // APP当前登录的账号 与游戏内账号不一致
    private SpannableString getContentSpannableString() {
        // Both the local account and the SDK account are placed in the sentence and passed to the
        // formatter for coloring.
        String user = UserPrefs.getUserName();
        String sdkAccount = dataMap.get(mSdkType).getAccount();
        StringBuffer sb = new StringBuffer()
            .append("APP当前登录的账号 ").append(user)
            .append(" 与游戏内账号 ").append(sdkAccount)
            .append(" 不一致，是否切换为游戏内登录账号?");
        return ColorTextFormatter.format(Color.parseColor("#F8BD48"), sb.toString(), user, sdkAccount);
    }

    /**
     * Messages are passed to LogHelper only while isShow is on, so a silent login with isShow
     * false passes none.
     */
    private void showMessage(String msg) {
        if (isShow) {
            LogHelper.logMessage(msg);
        }
    }

    // 返回主页面, 当前页面不是主页面时关闭当前页面
    private void sdkBackPressed() {
        // Always opens MainActivity, and closes this page unless its class name contains
        // "MainActivity", so the main page itself stays open.
        MainActivity.start(this);
        if (!getClass().getName().contains("MainActivity")) {
            finish();
        }
    }

    // 不输出日志
    private void showLog(String data) {
    }
}
