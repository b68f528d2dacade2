/*
 * Second step of binding a phone number: shows where the code was sent and runs a 60-second resend
 * countdown. Once the code view reports a complete code, it submits that code together with the
 * phone number. The number comes from the intent extra phone_key; without it, the screen sets none
 * of this up. Presenter results arrive through the View2 callbacks: a 200 bind result closes the
 * screen with result code 4096, and an invalid token sends the user to login.
 */
package com.bellaria.quickplay.ui.me.userinfo.bindphone;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.GlideImageHelper;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.ui.widget.CircleImageView;
import com.bellaria.quickplay.ui.widget.VerificationCodeView;

public class BindPhoneCodeActivity extends BaseActivity implements BindPhoneContract.View2 {

    @BindView(R.id.tips_input_phone_code)
    TextView tvTips;
    @BindView(R.id.input_bind_phone_code)
    VerificationCodeView etCode;
    @BindView(R.id.user_bind_phone_code)
    CircleImageView ivLogo;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Read once in initView and reused by both the bind request and the resend request.
     */
    private String phoneNumber;

    /**
     * Holds the most recent countdown so onDestroy can cancel it; each resend replaces it with a
     * new timer.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_bind_phone_code;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView() {
        phoneNumber = getIntent().getStringExtra("phone_key");
        // An empty number returns before the tips, countdown and code listener are set up, so
        // entering a code afterwards sends nothing.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        tvTips.setText("验证码已发送至" + phoneNumber);
        startCountDown();
        if (!TextUtils.isEmpty(UserPrefs.getAvatarUrl()))
            GlideImageHelper.loadImage(mContext, UserPrefs.getAvatarUrl(), ivLogo);
        // Runs when the code view reports a complete code; the presenter is cast because
        // initPresenter returns only the base type.
        etCode.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onCodeFinish(String code) {
                ((BindPhonePresenter) mPresenter).bindPhone(phoneNumber, code);
            }
        });
    }

    /**
     * The presenter comes from this protected factory, so a subclass can supply a different
     * BindPhonePresenter.
     */
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }

    private void startCountDown() {
        // Counts down 60000 ms in 1000 ms ticks and shows whole seconds by integer division, so
        // 59400 ms left shows 59s. The label stays disabled until onFinish enables it again for a
        // resend.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // The null check covers ticks that arrive after the bound field has been cleared.
                if (tvTime != null) {
                    tvTime.setEnabled(false);
                    tvTime.setText(l / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                if (tvTime != null) {
                    tvTime.setEnabled(true);
                    tvTime.setText("重新获取");
                }
            }
        };
        countDownTimer.start();
    }

    @OnClick(R.id.bind_phone_code_back)
    protected void onBack(View view) {
        finish();
    }

    @OnClick(R.id.tv_time)
    protected void onReTime(View view) {
        ((BindPhonePresenter) mPresenter).sendSmsCode(phoneNumber);
        // A resend requests a new code from the presenter and restarts the same 60-second
        // countdown that startCountDown uses.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                if (tvTime != null) {
                    tvTime.setEnabled(false);
                    tvTime.setText(l / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                if (tvTime != null) {
                    tvTime.setEnabled(true);
                    tvTime.setText("重新获取");
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is never started when no phone number was passed in
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onBindResult(int code, String msg) {
        LogHelper.logMessage(msg);
        // Only code 200 closes the screen and returns 4096 to the caller; other codes are only
        // logged, and the screen stays open.
        if (code == 200) {
            setResult(4096);
            finish();
        }
    }

    @Override
    public void onTokenInvalid(String msg) {
        LogHelper.logMessage(msg);
        toBaseLogin(null);
    }

    /**
     * Send, check and change results are not used on this screen, so these callbacks do nothing.
     */
    @Override
    public void onSendCodeResult(int code, String msg) {

    }

    @Override
    public void onCheckPhoneResult(int code, String msg) {

    }

    @Override
    public void onChangePhoneResult(int code, String msg) {

    }
}
