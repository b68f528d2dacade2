/*
 * Sets a password in one of two modes chosen by the type extra: registration for types 0 and 9, or
 * a code-based password reset for any other type. initView reads the extras, sets the labels and
 * wires the input. The next button validates the password with HtmlParser.isValidPassword, then
 * either calls PasswordResetPresenter or hands off to BindPhoneActivity. The presenter answers
 * through onPasswordSet or onLoginSuccess, which store credentials and move on. The activity
 * registers with MyApp in onCreate and leaves in onDestroy so finishAllActivities can close it.
 */
package com.bellaria.quickplay.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.RegisterLotteryBean;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.BindPhoneBean;
import com.bellaria.quickplay.net.bean.SettingPasswordBean;
import com.bellaria.quickplay.ui.WebActivity;
import com.bellaria.quickplay.ui.widget.PasswordEditText;
import com.bellaria.quickplay.util.HtmlParser;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.StatusBarUtils;
import com.bellaria.quickplay.util.UserCacheSaver;
import com.bellaria.quickplay.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;

public class SettingPswActivity extends BaseActivity implements ResetPasswordContract.ResetPasswordView {
    @BindView(R.id.btnNext)
    TextView btnNext;
    @BindView(R.id.edt)
    PasswordEditText edt;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.tag)
    TextView title;
    @BindView(R.id.llTip)
    LinearLayout llTip;
    @BindView(R.id.tag1)
    TextView subTitle;
    private String password;
    private String account;
    /**
     * Only read from the intent in reset mode; stays null for types 0 and 9.
     */
    private String code;
    private String invite;
    private int type;
    private boolean isBind;
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_setting_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
        StatusBarUtils.setStatusBarStyle(this,false,false);
        StatusBarUtils.setDarkStatusIcons(false, this);
        StatusBarUtils.setStatusBarColor2(this, getResources().getColor(R.color.colorWhite));
    }

    @Override
    protected void initView() {
        account = getIntent().getStringExtra("account");
        // A missing type extra reads as 0, which puts the screen in registration mode.
        type = getIntent().getIntExtra("type",0);
        invite = getIntent().getStringExtra("invite");
        isBind = getIntent().getBooleanExtra("is_bind",false);
        // Types 0 and 9 show the same registration labels and give the invite extra to the
        // presenter; they differ only in what the next button does.
        if(type == 0){
            btnNext.setText("注册");
            title.setText("设置密码");
            subTitle.setText("请设置您的登录密码");
            ((PasswordResetPresenter) mPresenter).setPhone(invite);
        }else if(type == 9){
            btnNext.setText("注册");
            title.setText("设置密码");
            subTitle.setText("请设置您的登录密码");
            ((PasswordResetPresenter) mPresenter).setPhone(invite);
        }else {
            // any other type resets the password with a verification code
            llTip.setVisibility(View.GONE);
            // Reset mode hides the tip row and the back button and reads the verification code
            // that resetPassword later sends.
            code = getIntent().getStringExtra("code");
            title.setText("设置新的密码");
            subTitle.setText("请设置您新的登录密码");
            btnNext.setText("确认");
            ivBack.setVisibility(View.GONE);
        }

        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(SettingPswActivity.this, ApiService.userAgreement,true);
            }
        });
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable charSequence) {
                // Enables the button whenever the raw text is non-empty, so spaces alone enable
                // it, but the click handler validates the trimmed text.
                if(TextUtils.isEmpty(charSequence.toString())){
                    btnNext.setEnabled(false);
                }else{
                    btnNext.setEnabled(true);
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A password rejected by isValidPassword shows psw_rule_error and makes no
                // request.
                if (HtmlParser.isValidPassword(edt.getText().toString().trim())) {
                    if(type == 0){
                        password = edt.getText().toString().trim();
                        ((PasswordResetPresenter) mPresenter).register2(account,password);
                    }else if(type == 9){
                        // Type 9 makes no request here; the password and invite go to
                        // BindPhoneActivity along with the account.
                        password = edt.getText().toString().trim();
                        BindPhoneActivity.startWithPassword(mContext,9,account,password,invite);
                    }else{
                        ((PasswordResetPresenter) mPresenter).resetPassword(account,edt.getText().toString().trim(),code);
                    }
                } else {
                    showFailed(mContext.getResources().getString(R.string.psw_rule_error));
                }
            }
        });
    }

    /**
     * Puts the type, phone, account and code extras; invite and is_bind are not added, so initView
     * reads them as null and false.
     */
    public static void start(Activity activity, int type, String phone, String account, String code) {
        Intent intent = new Intent(activity, SettingPswActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        intent.putExtra("account", account);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Same keyboard handling as RegisterActivity: on finger-down, hides it for the focused
        // view when isShouldHideKeyboard agrees, then always dispatches the event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }

    protected PasswordResetPresenter createPresenter() {
        return new PasswordResetPresenter();
    }

    @Override
    public void onPasswordSet(SettingPasswordBean data,String phone) {
        LogHelper.logErrorMessage("注册成功");
        // Saves login type "0", the response token, the account extra and the second argument as
        // password before UserCacheSaver reads the name and password back, so these saves must
        // precede it.
        UserPrefs.saveLoginType("0");
        BindPhoneBean bean = new BindPhoneBean();
        bean.token = data.getToken();
        bean.account = data.getToken();
        UserPrefs.saveLoginInfo(bean.token);
        UserPrefs.saveUserName(account);
        UserPrefs.savePassword(phone);
        UserPrefs.saveNickname(data.getNickname());
        UserPrefs.saveAvatarUrl(data.getHead_img());
        RegisterLotteryBean lottery = data.getLottery();
        UserCacheSaver.saveUser(UserPrefs.getUserName(), UserPrefs.getPassword());
        EventBus.getDefault().post(new Event.LoginIn());
        // A lottery status of 1 opens BindPhoneActivity with the lottery data; any other status
        // opens it without, both as TYPE_REGISTER with the new token.
        if(lottery.getStatus() == 1){
            BindPhoneActivity.startWithLottery(mContext,bean, SmsType.TYPE_REGISTER,true,lottery);
        }else{
            BindPhoneActivity.start(mContext,bean, SmsType.TYPE_REGISTER,true);
        }
    }

    @Override
    public void onLoginSuccess(com.google.gson.internal.LinkedTreeMap<String, String> data, String from, String userName, String phone, String loginTips) {
        // Stores the phone argument as the password and caches it under userName, then closes
        // every activity tracked by MyApp, this one included.
        UserPrefs.savePassword(phone);
        UserCacheSaver.saveUser(userName, UserPrefs.getPassword());
        MyApp.getInstance().finishAllActivities();
    }
}
