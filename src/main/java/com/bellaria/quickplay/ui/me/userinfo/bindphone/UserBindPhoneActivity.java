/*
 * Screen that either binds a phone number with an SMS code or, in check mode, first checks a
 * number and then switches itself into bind mode. The launch extras is_bind and ACCOUNT pick the
 * mode. onComplete routes to checkPhone, bindPhoneWithAccount or bindPhone accordingly. Results
 * return through the View2 callbacks: a successful code request starts a 60-second resend
 * countdown, a successful bind saves a masked number and closes the screen, and a token error
 * calls toBaseLogin. isBindMode becomes false after a successful check, so the same button then
 * performs the bind.
 */
package com.bellaria.quickplay.ui.me.userinfo.bindphone;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.event.SdkEvent;

import org.greenrobot.eventbus.EventBus;

public class UserBindPhoneActivity extends BaseActivity
        implements BindPhoneContract.View2{

    /**
     * True only during the check step; it is set from the is_bind extra and cleared by
     * onCheckPhoneResult.
     */
    private boolean isBindMode;
    /**
     * When non-empty, completion goes through bindPhoneWithAccount instead of the token-based
     * bindPhone.
     */
    private  String account;
    /**
     * Written in onGetCode; onComplete reads etPhone again instead of using this field.
     */
    private String phone;

    /**
     * Passes an empty account, so completion never takes the account path; isBind true starts in
     * check mode.
     */
    public static final void startWithBindFlag(Context context, boolean isBind){
        Intent intent = new Intent();
        intent.setClass(context, UserBindPhoneActivity.class);
        intent.putExtra("is_bind", isBind);
        intent.putExtra("ACCOUNT", "");
        context.startActivity(intent);
    }

    /**
     * Always starts in bind mode; a null or empty account falls back to token binding.
     */
    public static final void startWithAccount(Context context, String account){
        Intent intent = new Intent();
        intent.setClass(context, UserBindPhoneActivity.class);
        intent.putExtra("is_bind", false);
        intent.putExtra("ACCOUNT", account);
        context.startActivity(intent);
    }

    /**
     * createPresenter returns a BindPhonePresenter, the type the click handlers cast mPresenter
     * to.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView() {
        // Missing extras give bind mode (false) and a null account, which TextUtils.isEmpty treats
        // like an empty one.
        isBindMode = getIntent().getBooleanExtra("is_bind", false);
        account = getIntent().getStringExtra("ACCOUNT");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Check mode shows only the number input. INVISIBLE keeps the hidden views' space, so the
        // layout does not shift when onCheckPhoneResult shows them again.
        if (isBindMode){
            tvTitle.setText("修改手机号");
            tvComplete.setText("下一步");
            etPhone.setHint(R.string.tips_old_phone);
            tvGetCode.setVisibility(View.INVISIBLE);
            underlineCode.setVisibility(View.INVISIBLE);
            etCode.setVisibility(View.INVISIBLE);
        }else {
            tvTitle.setText("绑定手机号");
            tvComplete.setText("完成");
            etPhone.setHint(R.string.tips_input_phone);
            tvGetCode.setVisibility(View.VISIBLE);
            underlineCode.setVisibility(View.VISIBLE);
            etCode.setVisibility(View.VISIBLE);
        }

    }

    protected BindPhonePresenter createPresenter(){
        return new BindPhonePresenter();
    }


    /**
     * These fields are filled by UserBindPhoneActivity_ViewBinding and set to null on unbind,
     * which is why the countdown checks tvGetCode for null.
     */
    @BindView(R.id.title_bind_phone)
    TextView tvTitle;
    @BindView(R.id.complete)
    TextView tvComplete;
    @BindView(R.id.phone_input)
    EditText etPhone;
    @BindView(R.id.get_code)
    TextView tvGetCode;
    @BindView(R.id.code_input)
    EditText etCode;
    @BindView(R.id.code_underline)
    View underlineCode;

    private CountDownTimer countDownTimer;

    /**
     * The success callbacks also close the screen through here, so the keyboard is hidden on those
     * paths too.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard(etPhone.getWindowToken());
        super.onBackPressed();
    }

    /**
     * countDownTimer is null until a code request succeeds; cancelling it stops ticks from
     * reaching views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    @OnClick(R.id.iv_bind_phone_back)
    protected void onBack(View view){
        onBackPressed();
    }

    /**
     * The number is trimmed, and a code is requested only for a non-empty value; an empty value is
     * only logged.
     */
    @OnClick(R.id.get_code)
    protected void onGetCode(View view){
        phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            LogHelper.logMessage("请输入正确的手机号");
        } else {
            ((BindPhonePresenter) mPresenter).sendSmsCode(phone);
        }
    }

    @OnClick(R.id.complete)
    protected void onComplete(View view){
        // Unlike onGetCode, the number is not trimmed. In check mode only the number is sent;
        // otherwise a non-empty code is required, and the account decides between the two bind
        // calls.
        String phoneNumber = etPhone.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)){
            LogHelper.logMessage("请输入手机号");
        } else {
            if (isBindMode){
                ((BindPhonePresenter) mPresenter).checkPhone(phoneNumber);
            } else {
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)){
                    LogHelper.logMessage("请输入验证码");
                } else {
                    if (!TextUtils.isEmpty( account)){
                        ((BindPhonePresenter)mPresenter).bindPhoneWithAccount(account, phoneNumber, code);
                    } else {
                        ((BindPhonePresenter) mPresenter).bindPhone(phoneNumber, code);
                    }

                }
            }
        }

    }

    private void startCountDown(){
        // Counts down 60 s in 1 s steps, disabling the button while it runs. Integer division
        // truncates, so 42 500 ms left shows "42s"; onFinish enables the button again.
        countDownTimer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvGetCode != null){
                    tvGetCode.setEnabled(false);
                    tvGetCode.setText((millisUntilFinished / 1000) + "s");
                }
            }

            @Override
            public void onFinish() {
                if (tvGetCode != null){
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText("重新获取");
                }
            }
        }.start();
    }

    @Override
    public void onSendCodeResult(int code, String msg) {
        // 200 is the success code every result callback here checks; only on success does the
        // countdown start.
        if (code == 200){
            startCountDown();
        } else {
            LogHelper.logMessage(msg);
        }

    }

    @Override
    public void onBindResult(int code, String msg) {
        LogHelper.logMessage(msg);
        // On success the masked number is saved before the screen closes.
        if (code == 200){
            UserPrefs.saveBoundPhone(maskPhone());
            onBackPressed();
        }
    }

    /**
     * Keeps the first three characters and everything from the eighth on, and puts four asterisks
     * in between; for example, 12345678901 becomes 123****8901.
     */
    private String maskPhone(){
        String num = etPhone.getText().toString();
        StringBuffer buffer = new StringBuffer();
        return buffer.append(num.substring(0, 3)).append("****").append(num.substring(7, num.length())).toString();
    }

    @Override
    public void onTokenInvalid(String msg) {
        // Shows the server message, then calls toBaseLogin with no extra data.
        LogHelper.logMessage(msg);
        toBaseLogin(null);
    }

    @Override
    public void onCheckPhoneResult(int code, String msg) {
        // A passed check switches to bind mode in place and clears both fields, so the next
        // completion binds a newly typed number with its code.
        if (code == 200){
            isBindMode = false;
            tvTitle.setText("绑定手机号");
            tvComplete.setText("完成");
            etPhone.setHint(R.string.tips_input_phone);
            tvGetCode.setVisibility(View.VISIBLE);
            underlineCode.setVisibility(View.VISIBLE);
            etCode.setVisibility(View.VISIBLE);
            etPhone.setText("");
            etCode.setText("");
        } else {
            LogHelper.logMessage(msg);
        }
    }

    @Override
    public void onChangePhoneResult(int code, String msg) {
        if (code == 200){
            // Posts SdkBindPoneEvent on the default EventBus before closing; on failure the
            // message is only logged.
            EventBus.getDefault().post(new SdkEvent.SdkBindPoneEvent());
            onBackPressed();
        } else {
            LogHelper.logMessage(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result where both the request code and the result code are 4096 closes this
        // screen; other results are ignored.
        if (requestCode == 4096 &&
                resultCode == 4096){
            onBackPressed();
        }
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.user_bind_phone;
    }
}
