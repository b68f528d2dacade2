/*
 * Runs the password step of a login for an account passed in the "account" intent extra. It reuses
 * a shared login layout, hides the third-party row and relabels the title, hint and links. The
 * login button is enabled only while the password field is non-empty. On click it sends the
 * account and trimmed password to PasswordLoginPresenter. The ThirdPartyLoginView success callback
 * stores the returned token, profile and password, posts a login event and finishes all tracked
 * activities.
 */
package com.bellaria.quickplay.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.StatusBarUtils;
import com.bellaria.quickplay.util.UserCacheSaver;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.ui.widget.PasswordEditText;

import org.greenrobot.eventbus.EventBus;

public class LoginNextActivity extends BaseActivity implements AccountContract.ThirdPartyLoginView {

    @BindView(R.id.tag)
    TextView tvTitle;
    @BindView(R.id.tag1)
    TextView tvSubTitle;
    @BindView(R.id.tvPhoneReg)
    TextView tvPhoneReg;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.edt)
    PasswordEditText edtpsw;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.lltirdLogin)
    LinearLayout lltirdLogin;
    @BindView(R.id.tvPhoneLogin)
    TextView tvPhoneLogin;
    private String account;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_login_next;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added to MyApp's list so that finishAllActivities on success closes this screen;
        // onDestroy removes it.
        MyApp.getInstance().addActivity(this);

        //将状态栏设为白色
        StatusBarUtils.setStatusBarStyle(this, false, false);
        StatusBarUtils.setDarkStatusIcons(false, this);
        StatusBarUtils.setStatusBarColor2(this, getResources().getColor(R.color.colorWhite));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // As on the account screen, a new touch hides the soft keyboard when the base helper says
        // it should.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initView() {
        // The layout also holds the third-party login buttons, and this step hides them.
        lltirdLogin.setVisibility(View.GONE);
        // This is null if the starter gave no extra, and that value reaches both the presenter and
        // the reset screen unchanged.
        account = getIntent().getStringExtra("account");
        edtpsw.setHint("请输入");
        btnNext.setText("登录");
        tvPhoneReg.setText("忘了密码");
        // These status bar calls repeat the ones made in onCreate.
        StatusBarUtils.setStatusBarStyle(this, false, false);
        StatusBarUtils.setDarkStatusIcons(false, this);
        StatusBarUtils.setStatusBarColor2(this, getResources().getColor(R.color.colorWhite));
        tvTitle.setText("请输入密码");
        tvSubTitle.setText("请输入您的登录密码");
        tvPhoneReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForgetPasswordActivity.start(LoginNextActivity.this, account);
            }
        });
        tvPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneLoginActivity.start(LoginNextActivity.this);


            }
        });
        btnNext.setOnClickListener(this::login);
        ivBack.setOnClickListener(this::beBack);
        edtpsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check uses the untrimmed text while login sends the trimmed value. So a
                // field holding "  " enables the button and is sent as "".
                if (TextUtils.isEmpty(editable.toString())) {
                    btnNext.setEnabled(false);
                } else {
                    btnNext.setEnabled(true);
                }
            }
        });
    }

    //返回上一个界面
    public void beBack(View view) {
        finish();
    }

    //登录
    public void login(View view) {

        ((PasswordLoginPresenter) mPresenter).login(account, edtpsw.getText().toString().trim());

    }

    /**
     * initPresenter returns this object, and login casts mPresenter back to
     * PasswordLoginPresenter.
     */
    protected PasswordLoginPresenter createPresenter() {
        return new PasswordLoginPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }


    @Override
    public void onThirdPartyLoginSuccess(LinkedTreeMap user, String account) {
        // Fields are read by key from Gson's untyped map. sign_in arrives as a Double and is
        // narrowed to int for the LoginIn event.
        UserPrefs.saveLoginInfo((String) user.get("token"));
        UserPrefs.saveUserName((String) user.get("account"));
        UserPrefs.saveNickname((String) user.get("nickname"));
        UserPrefs.saveAvatarUrl((String) user.get("head_img"));

        double sign_in = (double) user.get("sign_in");

        // The second argument is stored as the password and cached with the user name. Login type
        // "0" marks an account login.
        UserPrefs.savePassword(account);
        UserPrefs.saveLoginType("0");

        UserCacheSaver.saveUser(UserPrefs.getUserName(), UserPrefs.getPassword());

        EventBus.getDefault().post(new Event.LoginIn((int) sign_in));

        // Ends the flow by finishing MyApp's tracked activities, this one included.
        MyApp.getInstance().finishAllActivities();
    }
}
