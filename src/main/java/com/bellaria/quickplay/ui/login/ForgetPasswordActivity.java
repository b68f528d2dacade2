/*
 * Reads the account from the launching intent, asks for the phone number bound to it and, once the
 * number is not empty, has NoLoginPresenterImpl send a code for that phone and account. The
 * presenter answers through showCodeSent, which hands the account and phone on to
 * PhoneVerifyCodeActivity. Separately, loadKefuQQ fills a support-contact tip that stays hidden
 * when no QQ comes back. The phone-login layout is reused with its texts replaced, and the
 * activity is registered with MyApp from onCreate to onDestroy.
 */
package com.bellaria.quickplay.ui.login;

import android.app.Activity;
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
import com.bellaria.quickplay.net.bean.BindPhoneBean;
import com.bellaria.quickplay.ui.widget.LineEditText;

/**
 * 找回密码: the phone bound to the account gets a code (currency_sms type 3), which
 * PhoneVerifyCodeActivity checks before SettingPswActivity sets the new password.
 */
public class ForgetPasswordActivity extends BaseActivity implements NoLoginContract.NoLoginView {
    private String account;
    private LineEditText edtPhone;

    /**
     * The account travels as the "account" extra, which initView reads back and which is sent with
     * every code request.
     */
    public static void start(Activity activity, String account) {
        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        intent.putExtra("account", account);
        activity.startActivity(intent);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_phone_login;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return new NoLoginPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so MyApp's list holds this screen only while it
        // exists.
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }

    @Override
    protected void initView() {
        account = getIntent().getStringExtra("account");
        edtPhone = findViewById(R.id.edt);
        ((TextView) findViewById(R.id.tag)).setText("找回密码");
        ((TextView) findViewById(R.id.tag1)).setText("请输入账号 " + account + " 绑定的手机号");
        Button btnNext = findViewById(R.id.btnNext);
        // The button is enabled from the start, and the empty check runs on each click instead.
        btnNext.setEnabled(true);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edtPhone.getPhoneText())) {
                    showFailed(getString(R.string.reg_xml_account_hint));
                } else {
                    ((NoLoginPresenterImpl) mPresenter).sendSmsCode(edtPhone.getPhoneText(), account);
                }
            }
        });
        ((NoLoginPresenterImpl) mPresenter).loadKefuQQ();
    }

    @Override
    public void showCodeSent(String phone) {
        BindPhoneBean bean = new BindPhoneBean();
        bean.account = account;
        bean.phone = phone;
        // Builds a BindPhoneBean from the stored account and the phone passed in, so the verify
        // screen receives both in one object along with SmsType.TYPE_BIND_PHONE.
        PhoneVerifyCodeActivity.startWithBindPhone(this, bean, SmsType.TYPE_BIND_PHONE);
    }

    @Override
    public void showKefuQQ(String qq) {
        if (!TextUtils.isEmpty(qq)) {
            TextView tvTip = findViewById(R.id.tvTip);
            tvTip.setText("未绑定手机请联系客服QQ：" + qq);
            tvTip.setVisibility(View.VISIBLE);
        }
    }
}
