/*
 * Second step of several phone-based flows: it shows where the SMS code went, runs a 60-second
 * resend countdown and sends the entered code to AccountBindPresenter. The integer "type" extra,
 * set by the static start methods, decides which extras initView reads and which presenter call
 * onCodeFinish makes. The presenter answers through the LoginResultView callbacks. These save the
 * session in UserPrefs, post Event.LoginIn, and then open RegisterGiftActivity when the lottery
 * status is 1 or close this screen or every tracked one. Fields filled in initView are read again
 * by those callbacks.
 */
package com.bellaria.quickplay.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.LoginThirdBean;
import com.bellaria.quickplay.bean.RegisterLotteryBean;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.net.bean.BindPhoneBean;
import com.bellaria.quickplay.net.bean.SettingPasswordBean;
import com.bellaria.quickplay.ui.RegisterGiftActivity;
import com.bellaria.quickplay.ui.widget.VerificationCodeView;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.StatusBarUtils;
import com.bellaria.quickplay.util.UserCacheSaver;
import com.bellaria.quickplay.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;

/**
 * 完成绑定
 */
public class PhoneVerifyCodeActivity extends BaseActivity implements AccountContract.LoginResultView {

    @BindView(R.id.tag1)
    TextView tag1;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Holds the timer from the latest startCountDown call; onDestroy cancels whichever one it
     * holds.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Shown in tag1 and passed to every resend and verify call; each type branch fills it from a
     * different extra.
     */
    private String phone;
    /**
     * account and password are set only by the type 9 branch and are read back in
     * onSettingPasswordSuccess.
     */
    private String account;
    private String password;
    /**
     * Read for every type and may be null; showError only looks at it for TYPE_REGISTER.
     */
    private RegisterLotteryBean registerLottery;


    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Set only for TYPE_REGISTER and TYPE_BIND_PHONE, whose branches dereference it at once, so
     * those types need an intent from startWithLottery or startWithBindPhone.
     */
    private BindPhoneBean bindPhone;

    /**
     * A missing extra reads as 0, which is what startWithPhone produces; onLoginSuccess gives 0
     * its own handling.
     */
    private int type;

    private String inviteCode;

    /**
     * userId, gender, icon and nickname are filled only by the type 10 branch from
     * startWithThirdLogin extras.
     */
    private String userId;
    private String gender;
    private String icon;
    private String nickname;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_phone_verify_code;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
        StatusBarUtils.setStatusBarStyle(this, false, false);
        StatusBarUtils.setDarkStatusIcons(false, this);
        StatusBarUtils.setStatusBarColor2(this, getResources().getColor(R.color.colorWhite));
    }

    @BindView(R.id.edt)
    VerificationCodeView smsCodeEdt;

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        registerLottery = (RegisterLotteryBean)getIntent().getSerializableExtra("registerLotteryBean");
        // The SmsType constants are compared first, then the literals 9 and 10. A type matching
        // none of them leaves phone null, and tag1 then ends in "null".
        if(type == SmsType.TYPE_REGISTER){
            bindPhone = (BindPhoneBean) getIntent().getSerializableExtra("bindPhone");
            phone = bindPhone.phone;
            tvTitle.setText("绑定手机号码");
        }else if(type == SmsType.TYPE_BIND_PHONE){
            bindPhone = (BindPhoneBean) getIntent().getSerializableExtra("bindPhone");
            phone = bindPhone.phone;
            tvTitle.setText("找回密码");
        }else if(type == SmsType.TYPE_RESET_PASSWORD){
            phone = getIntent().getStringExtra("phone");
        } else if(type == 9){
            // 9: 账号注册时绑定手机
            account = getIntent().getStringExtra("account");
            password = getIntent().getStringExtra("psw");
            inviteCode = getIntent().getStringExtra("inviteCode");
            phone = getIntent().getStringExtra("phone");
        } else if(type == 10){
            // 10: 第三方登录时绑定手机
            phone = getIntent().getStringExtra("phone");
            userId = getIntent().getStringExtra("user_id");
            nickname = getIntent().getStringExtra("nickname");
            gender = getIntent().getStringExtra("gender");
            icon = getIntent().getStringExtra("icon");
        }
        // The countdown starts at once, so the resend link is locked for the first minute after
        // the screen opens.
        tag1.setText("验证码已发送至" + phone);
        startCountDown();
        // tvTime is disabled from the first tick until onFinish, so a tap resends only after the
        // countdown ends; the current type goes along with the phone.
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新发送验证码
                ((AccountBindPresenter) mPresenter).sendSmsCode(phone,type);
                startCountDown();
            }
        });
        smsCodeEdt.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onCodeFinish(String code) {
                // The type picks the call. TYPE_REGISTER passes bindPhone.token and
                // TYPE_BIND_PHONE passes bindPhone.account. TYPE_RESET_PASSWORD passes only phone
                // and code. Type 9 adds account, password and invite code, and type 10 adds the
                // profile extras and UserPrefs.getLoginType(). Any other type makes no call.
                if(type == SmsType.TYPE_REGISTER){
                    ((AccountBindPresenter) mPresenter).bindPhone2(phone, code, bindPhone.token);
                }else if(type == SmsType.TYPE_BIND_PHONE){
                    ((AccountBindPresenter) mPresenter).validateForgetPassword(phone,code,bindPhone.account);
                }else if(type == SmsType.TYPE_RESET_PASSWORD){
                    ((AccountBindPresenter) mPresenter).phoneSmsLogin(phone,code);
                }else if(type == 9){
                    ((AccountBindPresenter) mPresenter).registerBind2(account, password, phone, code , inviteCode);
                } else if(type == 10) {
                    ((AccountBindPresenter) mPresenter).loginBy3Bind2(userId, gender, icon, nickname, UserPrefs.getLoginType() , phone, code);
                }

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void startCountDown() {
        // 60 000 ms in total with a tick every 1 000 ms; each tick shows whole seconds left, e.g.
        // 45 300 ms remaining gives 45300 / 1000 = 45 and the label "45s".
        mCountDownTimer = new CountDownTimer(1000 * 60, 1 * 1000) {
            public void onTick(long millisUntilFinished) {
                // unbind sets tvTime to null, so these checks skip view updates once bindings are
                // cleared while the timer still runs.
                if (tvTime != null) {
                    tvTime.setEnabled(false);
                    tvTime.setText((millisUntilFinished / 1000) + "s");
                }
            }

            public void onFinish() {
                if (tvTime != null) {
                    tvTime.setEnabled(true);
                    tvTime.setText("重新获取");
                }
            }
        };
        mCountDownTimer.start();
    }


    protected AccountBindPresenter createPresenter() {
        return new AccountBindPresenter();
    }

    /**
     * Adds no type extra, so the activity runs with type 0.
     */
    public static void startWithPhone(Context context, String phone) {
        Intent intent = new Intent(context, PhoneVerifyCodeActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    /**
     * The caller supplies type; only 9 makes initView read the account, psw and inviteCode extras.
     */
    public static void startWithAccount(Context context,int type,String phone,String account,String psw,String inviteCode){
        Intent intent = new Intent(context,PhoneVerifyCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("account", account);
        intent.putExtra("psw", psw);
        intent.putExtra("inviteCode", inviteCode);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    /**
     * Only type 10 makes initView read these profile extras.
     */
    public static void startWithThirdLogin(Context context, int type, String phone, String userId , String nickname , String gender , String iconUrl){
        Intent intent = new Intent(context,PhoneVerifyCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("user_id", userId);
        intent.putExtra("nickname", nickname);
        intent.putExtra("gender", gender);
        intent.putExtra("icon", iconUrl);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * Also carries the lottery bean that showError may pass to RegisterGiftActivity.
     */
    public static void startWithLottery(Context context,BindPhoneBean b,int type,RegisterLotteryBean registerLotteryBean) {
        Intent intent = new Intent(context, PhoneVerifyCodeActivity.class);
        intent.putExtra("bindPhone", b);
        intent.putExtra("registerLotteryBean",registerLotteryBean);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    public static void startWithBindPhone(Context context,BindPhoneBean b,int type) {
        Intent intent = new Intent(context, PhoneVerifyCodeActivity.class);
        intent.putExtra("bindPhone",b);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from reaching the views after destruction.
        mCountDownTimer.cancel();
        MyApp.getInstance().removeActivity(this);
    }

    @Override
    public void showError(String error){
        // Every error ends the flow: for TYPE_REGISTER with a lottery of status 1 the gift screen
        // is started first, then finishAllActivities closes all screens MyApp tracks.
        if(type == SmsType.TYPE_REGISTER){
            if(registerLottery != null && registerLottery.getStatus() == 1){
                RegisterGiftActivity.start(PhoneVerifyCodeActivity.this, registerLottery);
            }
        }

        MyApp.getInstance().finishAllActivities();
    }

    @Override
    public void onLoginSuccess(LinkedTreeMap data) {
        // Each field is cast straight to String, so the response values must be strings or absent.
        String account = (String) data.get("account");//账号
        String nickname = (String) data.get("nickname");//昵称
        String posterURL = (String) data.get("head_img");//头像
        String balance = (String) data.get("balance");//余额
        String token = (String) data.get("token");//token

        // Gson stores nested objects as LinkedTreeMap and JSON numbers as Double, so status
        // arrives as e.g. 1.0 and intValue gives 1; a response without a lottery object fails when
        // its map is read.
        LinkedTreeMap lootteryMap = (LinkedTreeMap) data.get("lottery");
        Double status = (Double) lootteryMap.get("status");
        int  status1 = new Double(status).intValue();
        String point = (String) lootteryMap.get("point");
        String content = (String) lootteryMap.get("content");
        RegisterLotteryBean registerLottery = new RegisterLotteryBean();
        registerLottery.setStatus(status1);
        registerLottery.setPoint(point);
        registerLottery.setContent(content);
        // The session values are stored before Event.LoginIn is posted below.
        UserPrefs.saveLoginInfo(token);
        UserPrefs.saveNickname(nickname);
        UserPrefs.saveAvatarUrl(posterURL);
        UserPrefs.saveUserName(account);
        // The password is stored as an empty string before UserCacheSaver.saveUser below reads it
        // back through getPassword.
        UserPrefs.savePassword("");

        // 0: 默认类型（手机验证码登录）
        if(type == 0){
            // Only the type 0 path records login type "0" and caches the account with the empty
            // password saved above.
            UserPrefs.saveLoginType("0");
            UserCacheSaver.saveUser(UserPrefs.getUserName(), UserPrefs.getPassword());
        }
        EventBus.getDefault().post(new Event.LoginIn());
        // Status 1 opens the gift screen and leaves the other screens open; any other status
        // closes every tracked activity.
        if(registerLottery.getStatus() == 1){
            RegisterGiftActivity.start(PhoneVerifyCodeActivity.this, registerLottery);
        } else {
            MyApp.getInstance().finishAllActivities();
        }
    }

    @Override
    public void onBindSuccess(String account, String token) {
        // Reads bindPhone, so this works only for types whose intent carried it; the presenter's
        // token goes to SettingPswActivity together with this screen's phone.
        SettingPswActivity.start(this,SmsType.TYPE_BIND_PHONE,phone,bindPhone.account,token);
    }

    @Override
    public void onSettingPasswordSuccess(int code,String msg, SettingPasswordBean settingPasswordBean) {

        // Only code 200 with a non-null bean stores anything; other codes are just logged and the
        // screen stays.
        if (code == 200) {
            if (settingPasswordBean == null) return;
            UserPrefs.saveLoginType("0");
            BindPhoneBean m = new BindPhoneBean();
            m.token = settingPasswordBean.getToken();
            m.account = settingPasswordBean.getToken();
            UserPrefs.saveLoginInfo(m.token);
            // account and password come from the type 9 extras and are read back through UserPrefs
            // for saveUser.
            UserPrefs.saveUserName(account);
            UserPrefs.savePassword(password);
            UserPrefs.saveNickname(settingPasswordBean.getNickname());
            UserPrefs.saveAvatarUrl(settingPasswordBean.getHead_img());

            RegisterLotteryBean registerLottery1= settingPasswordBean.getLottery();
            UserCacheSaver.saveUser(UserPrefs.getUserName(), UserPrefs.getPassword());
            EventBus.getDefault().post(new Event.LoginIn());
            // Unlike onLoginSuccess, this path starts the gift screen and still finishes this
            // activity.
            if(registerLottery1 != null && registerLottery1.getStatus() == 1){
                RegisterGiftActivity.start(mContext, registerLottery1);
            }

            finish();
        }else{
            LogHelper.logMessage(msg);
        }
    }

    @Override
    public void onThirdLoginSuccess(int code, String msg ,LoginThirdBean loginThirdBean) {
        // register and its lottery are dereferenced without checks, so a 200 response must include
        // both.
        if (code == 200) {
            BindPhoneBean m = new BindPhoneBean();
            m.token = loginThirdBean.register.token;
            m.account = loginThirdBean.register.account;
            UserPrefs.saveLoginInfo(m.token);
            UserPrefs.saveUserName(loginThirdBean.register.account);
            UserPrefs.saveNickname(loginThirdBean.register.nickname);
            UserPrefs.saveAvatarUrl(loginThirdBean.register.head_img);

            RegisterLotteryBean registerLottery1= new RegisterLotteryBean();
            registerLottery1.setContent(loginThirdBean.register.lottery.content);
            registerLottery1.setPoint(loginThirdBean.register.lottery.point);
            registerLottery1.setStatus(loginThirdBean.register.lottery.status);

            // This path saves no password, so saveUser gets whatever UserPrefs.getPassword
            // currently returns.
            UserCacheSaver.saveUser(UserPrefs.getUserName(), UserPrefs.getPassword());
            EventBus.getDefault().post(new Event.LoginIn());
            if(registerLottery1.getStatus() == 1){
                RegisterGiftActivity.start(mContext, registerLottery1);
            }

            finish();
        }else{
            LogHelper.logMessage(msg);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Same keyboard handling as the phone entry screen: on finger-down the focused view may
        // lose the soft keyboard before normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
