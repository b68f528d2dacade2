/*
 * Screen where the user types a phone number to get an SMS code. Tapping next sends the number
 * through the SmsCodePresenter2 built in createPresenter. Once the presenter calls onPhoneBound,
 * the verify-code screen opens with the field's number. The next button's enabled state follows
 * the field's text length.
 */
package com.bellaria.quickplay.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.ui.widget.LineEditText;
import com.bellaria.quickplay.util.AnalyticsUtils;

/**
 * 使用手机号登录
 */
public class PhoneLoginActivity extends BaseActivity
        implements AccountContract.PhoneBindView {

    @BindView(R.id.edt)
    LineEditText phoneEdt;

    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_phone_login;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with MyApp so that finishAllActivities can close this screen; onDestroy
        // removes it again.
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, the focused view and the event go to isShouldHideKeyboard, and the
        // soft keyboard is hidden if it agrees; the touch is then dispatched as usual either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here, so any non-empty text is sent, with the
                // analytics event reported first.
                if (!TextUtils.isEmpty(phoneEdt.getPhoneText())) {
                    AnalyticsUtils.reportEvent("0_1_3");
                    ((SmsCodePresenter2) mPresenter).sendSmsCode(phoneEdt.getPhoneText());
                } else {
                    showFailed("请输入正确的手机号码");
                }
            }
        });
        phoneEdt.setOnTextChange(new LineEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text disables the button and exactly 11 trimmed characters enable it;
                // other lengths keep the current state, e.g. typing a 12th digit after 11 leaves
                // it enabled.
                if (TextUtils.isEmpty(s.toString())) {
                    btnNext.setEnabled(false);
                } else {
                    if (s.toString().trim().length() == 11) {
                        btnNext.setEnabled(true);
                    }
                }
            }
        });
    }

    public static void start(Activity context) {
        context.startActivity(new Intent(context, PhoneLoginActivity.class));
    }


    /**
     * initPresenter delegates here, and the next-button handler casts mPresenter to
     * SmsCodePresenter2, so an override must return that type.
     */
    protected SmsCodePresenter2 createPresenter() {
        return new SmsCodePresenter2();
    }

    @Override
    public void onPhoneBound(String phone) {
        // Passes the field's current text and no type extra, so the verify screen runs with type
        // 0.
        PhoneVerifyCodeActivity.startWithPhone(this, phoneEdt.getPhoneText());
    }
}
