/*
 * Runs phone registration: the user enters a phone number, a password and an SMS code, the screen
 * checks them locally and hands them to RegisterPresenter, which answers through onSmsCodeResult
 * and onRegisterResult. A successful code request starts a countdown that locks the get-code
 * button. A successful registration stores the account in UserPrefs and the user cache, announces
 * login on EventBus and closes every activity registered with MyApp. The activity adds itself to
 * that MyApp list in onCreate and removes itself in onDestroy, which is what lets
 * finishAllActivities close this flow.
 */
package com.bellaria.quickplay.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.RegexUtils;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.net.ApiService;
import com.bellaria.quickplay.net.bean.RegisterUserBean;
import com.bellaria.quickplay.ui.WebActivity;
import com.bellaria.quickplay.util.AnalyticsUtils;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserCacheSaver;
import com.bellaria.quickplay.util.UserPrefs;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity implements RegisterContract.RegisterView{
    private String password;
    private String phone;
    @BindView(R.id.edt) EditText edt;
    @BindView(R.id.edtPhone) EditText edtPhone;
    @BindView(R.id.btnNext) Button btnNext;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.edtCode)
    TextView edtCode;
    @BindView(R.id.get_code)
    TextView tvGetCode;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    private CountDownTimer countDownTimer;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_regitster;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Looks the button up again as a TextView, which Button extends, and shadows the bound
        // field within initView.
        TextView btnNext = (TextView) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is kept in a field because onRegisterResult saves it after the
                // server answers.
                phone = edtPhone.getText().toString().trim();
                password = edt.getText().toString().trim();
                String code = edtCode.getText().toString().trim();
                // Checks run in order, and the first failure logs its message and returns before
                // any request: empty phone, phone not exactly 11 characters, empty password, a
                // password character in the excluded range, then an empty code.
                if (TextUtils.isEmpty(phone)) {
                    LogHelper.logMessage(getString(R.string.reg_xml_account_hint));
                    return;
                }
                if (phone.length() != 11) {
                    LogHelper.logMessage(getString(R.string.reg_toast_phone_error));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    LogHelper.logMessage(getString(R.string.reg_toast_your_pwd));
                    return;
                }
                // the password must not contain Chinese characters
                if (!RegexUtils.isMatch("^[^\\u4E00-\\u9FA5]+$", password)) {
                    // Reached when any password character lies in U+4E00 to U+9FA5; for example
                    // "abc123" matches the pattern and continues, while a single character from
                    // that range anywhere fails it.
                    LogHelper.logMessage(getString(R.string.reg_toast_not_enter_chinese));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    LogHelper.logMessage(getString(R.string.reg_toast_ver_code));
                    return;
                }
                ((RegisterPresenter) mPresenter).registerByPhone(phone, password,code);
            }
        });
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads into a local variable, leaving the phone field to the next button's flow;
                // the same empty and 11-character checks apply before sendRegisterSmsCode.
                String phone = edtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    LogHelper.logMessage(getString(R.string.reg_xml_account_hint));
                    return;
                }
                if (phone.length() != 11) {
                    LogHelper.logMessage(getString(R.string.reg_toast_phone_error));
                    return;
                }
                ((RegisterPresenter) mPresenter).sendRegisterSmsCode(phone);
            }
        });
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(RegisterActivity.this, ApiService.userAgreement,true);
            }
        });

    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard on each finger-down that isShouldHideKeyboard accepts for the focused
        // view, then always passes the event on so normal touch handling still runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }
    /**
     * Plain launch with no extras; the screen reads none.
     */
    public static void start3(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }
    // 60 second countdown before the code can be requested again
    private void startCountDown() {
        // Ticks every second; onTick gets the milliseconds left, so 59000 or 59999 both show "59s"
        // through integer division, and the button stays disabled until onFinish restores its
        // label.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long proForm) {
                // tvGetCode can be null once the view binding is cleared, and the timer may still
                // fire after that.
                if (tvGetCode != null) {
                    tvGetCode.setEnabled(false);
                    tvGetCode.setText(proForm / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                if (tvGetCode != null) {
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText(getString(R.string.reg_text_up));
                }
            }
        }.start();
    }
    @Override
    public void onSmsCodeResult(BaseResult result) {
        // Only code 200 starts the countdown; 4011 shows the reg_toast_phone_registered message,
        // and any other code logs the server message, leaving the button usable.
        if (result.getCode() == 200){
            startCountDown();
        } else if (result.getCode() == 4011) {
            LogHelper.logMessage(getString(R.string.reg_toast_phone_registered));
        }else {
            LogHelper.logMessage(result.getMsg());
        }
    }

    @Override
    public void onRegisterResult(BaseResult<RegisterUserBean> result) {
        // Any non-200 result logs the server message and stores nothing.
        if (result.getCode() != 200) {
            LogHelper.logErrorMessage(result.getMsg().toString());
            return;
        }
        AnalyticsUtils.reportEvent("0_1_4");
        LogHelper.logErrorMessage(getString(R.string.reg_toast_success));
        // Stores login type "0", then the token, account, nickname and avatar URL from the
        // response, along with the password captured at click time.
        UserPrefs.saveLoginType("0");
        UserPrefs.saveLoginInfo(result.getData().getToken());
        UserPrefs.saveUserName(result.getData().getAccount());
        UserPrefs.savePassword(password);
        UserPrefs.saveNickname(result.getData().getNickname());
        UserPrefs.saveAvatarUrl(result.getData().getHead_img());
        MobclickAgent.onProfileSignIn("REGISTER", result.getData().getAccount());
        // Reads the name and password back from UserPrefs, so the saves above must come first.
        UserCacheSaver.saveUser(UserPrefs.getUserName(), UserPrefs.getPassword());
        EventBus.getDefault().post(new Event.LoginIn());
        // Closes the whole registration flow, this activity included, after the LoginIn event is
        // posted.
        MyApp.getInstance().finishAllActivities();

    }

}
