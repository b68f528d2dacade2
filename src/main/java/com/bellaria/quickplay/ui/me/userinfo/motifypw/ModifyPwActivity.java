/*
 * Runs a change-password screen. The user requests a verification code, types the code and the new
 * password twice, then submits. Text watchers on the three inputs keep the submit view selected
 * and clickable only while every field holds non-blank text. The commit handler rejects mismatched
 * passwords before passing the values to ModifyPwPresenter. The presenter then calls back: a 200
 * reply to the code request starts a 60-second countdown on the get-code view, and a successful
 * change stores the new password locally and closes the screen. The countdown timer is the only
 * state shared between callbacks, and onDestroy cancels it.
 */
package com.bellaria.quickplay.ui.me.userinfo.motifypw;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserCacheSaver;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;

public class ModifyPwActivity extends BaseActivity implements ModifyPwContract.ModifyPwContractView {

    @BindView(R.id.code_input) EditText etCode;
    @BindView(R.id.get_code) TextView tvGetCode;
    @BindView(R.id.input_new_pw) EditText etNewPW;
    @BindView(R.id.input_re_pw) EditText etReNewPw;
    @BindView(R.id.commit_modify_pw) TextView tvCommit;

    private String  passwordPattern = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
    private CountDownTimer countDownTimer;

    /**
     * Launches the screen with an explicit intent that carries no extras, so nothing needs to be
     * passed in.
     */
    public static final void start(Context context) {
        Intent pIntent = new Intent();
        pIntent.setClass(context, ModifyPwActivity.class);
        context.startActivity(pIntent);
    }

    /**
     * Delegates to createPresenter so that mPresenter always holds a ModifyPwPresenter; onCommit
     * and the get-code listener cast mPresenter to that type.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override protected void initView() {
        bindListeners();
    }

    @Override protected int getActivityLayoutID() {
        return R.layout.activity_modify_pw;
    }

    protected ModifyPwPresenter createPresenter() {
        return new ModifyPwPresenter();
    }

    @OnClick(R.id.user_modify_pw_back)
    protected void onBack(View view){
        finish();
    }

    @OnClick(R.id.commit_modify_pw)
    protected void onCommit(View view) {
        // All three values are trimmed, so surrounding spaces never reach the server and a field
        // holding only spaces counts as empty.
        String code = etCode.getText().toString().trim();
        String newPw = etNewPW.getText().toString().trim();
        String reNewPw = etReNewPw.getText().toString().trim();
        // This is the only check made before sending. On a mismatch, for example "abc12345"
        // against "abc1234", the message is logged, focus moves to the repeat field and no request
        // goes out.
        if (!newPw.equals(reNewPw)) {
            LogHelper.logMessage("两次输入的密码不一致");
            etReNewPw.requestFocus();
            return;
        }
        ((ModifyPwPresenter) mPresenter).modifyPassword(newPw, reNewPw, code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further tick and finish callbacks once the screen is gone. The null
        // check covers a visit in which no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Each of the three watchers calls updateCommitButton on every edit, so the submit state
     * always reflects all three fields and not only the one being typed in.
     */
    private void bindListeners() {
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // 获取验证码
                ((ModifyPwPresenter) mPresenter).requestCode();
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCommitButton();
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void afterTextChanged(Editable s) {

            }
        });

        etNewPW.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCommitButton();
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void afterTextChanged(Editable s) {

            }
        });

        etReNewPw.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCommitButton();
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Selected state and clickability always change together. For example, code "1234", new
     * password "abc12345" and an empty repeat field leave the view unselected and unclickable.
     */
    private void updateCommitButton() {
        String code = etCode.getText().toString().trim();
        String newPw = etNewPW.getText().toString().trim();
        String reNewPw = etReNewPw.getText().toString().trim();

        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(newPw) && !TextUtils.isEmpty(reNewPw)) {
            tvCommit.setSelected(true);
            tvCommit.setClickable(true);
        } else {
            tvCommit.setSelected(false);
            tvCommit.setClickable(false);
        }
    }

    /**
     * savePassword must run first, because the cached user is rebuilt by reading the user name and
     * password back out of UserPrefs. The password argument is the repeat-field value that the
     * presenter passes back.
     */
    @Override public void onModifySuccess(String message, String password) {
        UserPrefs.savePassword(password);
        UserCacheSaver.saveUser(UserPrefs.getUserName(), UserPrefs.getPassword());

        LogHelper.logMessage(message);
        finish();
    }

    @Override public void onLoginRequired(String message) {
        LogHelper.logMessage(message);
        toBaseLogin(null);
    }

    /**
     * Only 200 starts the countdown. Any other code just logs the server message and leaves the
     * get-code view enabled, so the user can try again.
     */
    @Override public void onGetCodeResult(int code, String message) {
        if (code == 200) {
            startCountDown();
        } else {
            LogHelper.logMessage(message);
        }
    }

    /**
     * The timer runs for 60000 ms and ticks every 1000 ms. Each tick disables the get-code view
     * and shows whole seconds left, so 59999 ms shows "59s". onFinish re-enables the view with a
     * retry label. The null checks guard ticks that arrive after unbind has cleared the view
     * fields.
     */
    private void startCountDown() {
        countDownTimer = new CountDownTimer(60*1000, 1000) {
            @Override public void onTick(long millisUntilFinished) {
                if (tvGetCode != null) {
                    tvGetCode.setEnabled(false);
                    tvGetCode.setText(millisUntilFinished/1000 + "s");
                }
            }

            @Override public void onFinish() {
                if (tvGetCode != null) {
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText("重新获取");
                }
            }
        }.start();
    }
}
