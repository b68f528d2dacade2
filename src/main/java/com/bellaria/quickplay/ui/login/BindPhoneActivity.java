/*
 * Screen that binds a phone number during login or registration. initView reads the type and the
 * flow's data from the launching Intent. Tapping Next sends an SMS code through SmsCodePresenter,
 * and onCodeSent forwards the phone with that data to PhoneVerifyCodeActivity. The screen adds
 * itself to MyApp in onCreate and removes itself in onDestroy, which matters for the isBind back
 * path.
 */
package com.bellaria.quickplay.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.RegisterLotteryBean;
import com.bellaria.quickplay.net.bean.BindPhoneBean;
import com.bellaria.quickplay.ui.widget.LineEditText;

/**
 * 绑定手机号: asks for the phone, sends it a code and hands over to PhoneVerifyCodeActivity with
 * the same type. Type 9 carries a new account and password, type 10 a WeChat/QQ user, any other
 * type a logged-in account (BindPhoneBean with its token).
 */
public class BindPhoneActivity extends BaseActivity implements AccountContract.SendCodeView {
    /**
     * Picks both the SMS code request and the PhoneVerifyCodeActivity starter; it defaults to
     * SmsType.TYPE_REGISTER when the Intent has none.
     */
    private int type;
    private boolean isBind;
    /**
     * Null when a starter without a BindPhoneBean opened the screen.
     */
    private BindPhoneBean bindPhone;
    /**
     * Optional prize data; when it is present, onCodeSent uses the lottery-aware starter.
     */
    private RegisterLotteryBean registerLottery;
    private LineEditText edtPhone;

    /**
     * A shortcut with isBind false and no lottery, so back simply closes this screen.
     */
    public static void start(Activity activity, BindPhoneBean b, int type) {
        start(activity, b, type, false);
    }

    public static void start(Context context, BindPhoneBean b, int type, boolean isBind) {
        start(context, b, type, isBind, null);
    }

    /** isBind: the account was created just now, so leaving skips binding and closes the login screens. */
    public static void start(Context context, BindPhoneBean b, int type, boolean isBind, RegisterLotteryBean registerLotteryBean) {
        // All starters pass data only through extras, and initView and onCodeSent read them back
        // by the same keys, so a key renamed here must be renamed there too.
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("bindPhone", b);
        intent.putExtra("type", type);
        intent.putExtra("is_bind", isBind);
        // A null lottery still puts the key, and getSerializableExtra later returns null for it.
        intent.putExtra("registerLotteryBean", registerLotteryBean);
        context.startActivity(intent);
    }

    public static void startWithLottery(Context context, BindPhoneBean b, int type, boolean isBind, RegisterLotteryBean registerLotteryBean) {
        start(context, b, type, isBind, registerLotteryBean);
    }

    /**
     * Its account, psw and inviteCode extras are read back only when type is 9; no BindPhoneBean
     * is put.
     */
    public static void startWithPassword(Context context, int type, String account, String psw, String inviteCode) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("account", account);
        intent.putExtra("psw", psw);
        intent.putExtra("inviteCode", inviteCode);
        context.startActivity(intent);
    }

    /**
     * Its profile extras are read back only when type is 10; is_bind is never put, so back just
     * closes the screen.
     */
    public static void start(Context context, int type, String userId, String nickname, String gender, String iconUrl) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("user_id", userId);
        intent.putExtra("nickname", nickname);
        intent.putExtra("gender", gender);
        intent.putExtra("icon", iconUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_phone_login;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return new SmsCodePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", SmsType.TYPE_REGISTER);
        isBind = getIntent().getBooleanExtra("is_bind", false);
        // Casting a Serializable extra: the result is null when the key was never put.
        bindPhone = (BindPhoneBean) getIntent().getSerializableExtra("bindPhone");
        registerLottery = (RegisterLotteryBean) getIntent().getSerializableExtra("registerLotteryBean");
        edtPhone = findViewById(R.id.edt);
        ((TextView) findViewById(R.id.tag)).setText("绑定手机号");
        ((TextView) findViewById(R.id.tag1)).setText("绑定后可用手机号登录和找回密码");
        // The back arrow goes through onBackPressed, so the isBind rule applies to it too.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Button btnNext = findViewById(R.id.btnNext);
        // Enabled from the start: the click handler does the empty check rather than the button
        // state.
        btnNext.setEnabled(true);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number shows the hint text as an error and sends no request.
                if (TextUtils.isEmpty(edtPhone.getPhoneText())) {
                    showFailed(getString(R.string.reg_xml_account_hint));
                } else {
                    ((SmsCodePresenter) mPresenter).sendSmsCode(edtPhone.getPhoneText(), type);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // After a fresh account, leaving calls MyApp.finishAllActivities instead of the normal
        // back step.
        if (isBind) {
            MyApp.getInstance().finishAllActivities();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCodeSent(String ignored) {
        // The callback's argument is ignored and the phone is read again from the field, so an
        // edit made after tapping Next is what gets forwarded.
        String phone = edtPhone.getPhoneText();
        Intent extras = getIntent();
        // Type 9 forwards the account, psw and inviteCode extras.
        if (type == 9) {
            PhoneVerifyCodeActivity.startWithAccount(this, type, phone, extras.getStringExtra("account"),
                    extras.getStringExtra("psw"), extras.getStringExtra("inviteCode"));
        } else if (type == 10) {
            // Type 10 forwards the third-party user's id, nickname, gender and icon extras.
            PhoneVerifyCodeActivity.startWithThirdLogin(this, type, phone, extras.getStringExtra("user_id"),
                    extras.getStringExtra("nickname"), extras.getStringExtra("gender"), extras.getStringExtra("icon"));
        } else {
            // Any other type writes the phone into the received BindPhoneBean itself before
            // passing that bean on.
            bindPhone.phone = phone;
            // With a prize, the lottery-aware starter carries it as well; otherwise only the bean
            // and the type go on.
            if (registerLottery != null) {
                PhoneVerifyCodeActivity.startWithLottery(this, bindPhone, type, registerLottery);
            } else {
                PhoneVerifyCodeActivity.startWithBindPhone(this, bindPhone, type);
            }
        }
    }
}
