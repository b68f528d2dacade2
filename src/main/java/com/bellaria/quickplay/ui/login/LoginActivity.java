/*
 * Signs a user in from the account login screen, either with account and password through
 * LoginPresenter or with WeChat or QQ authorization through ShareSDK. Opening the screen first
 * logs out any stored user: it drops the push alias, posts a logout event and clears local user
 * data. Third-party results arrive in PlatformActionListener callbacks and are forwarded as
 * messages to handler. From there parseThirdLoginData reads them and passes them to the presenter.
 * The AccountView callbacks store the returned token and profile in UserPrefs, post a login event
 * and close every tracked activity. thirdLoginType must be set by onWx or onQQ before authorize
 * runs, because the presenter call and onThirdBindSuccess both read it.
 */
package com.bellaria.quickplay.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.AnalyticsUtils;
import com.bellaria.quickplay.util.DensityUtils;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.UserCacheSaver;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseContract;
import com.bellaria.quickplay.bean.LoginThirdBean;
import com.bellaria.quickplay.bean.RegisterLotteryBean;
import com.bellaria.quickplay.bean.ThirdLoginBean;
import com.bellaria.quickplay.event.Event;
import com.bellaria.quickplay.net.bean.BindPhoneBean;
import com.bellaria.quickplay.ui.widget.LineEditText;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements AccountContract.AccountView {

    @BindView(R.id.tag)
    TextView tvTitle;
    @BindView(R.id.tag1)
    TextView tvSubTitle;
    @BindView(R.id.tvPhoneReg)
    TextView tvPhoneReg;
    @BindView(R.id.tvRePassword)
    TextView tvRePassword;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.edt)
    LineEditText edtName;
    @BindView(R.id.edtPwd)
    LineEditText edtPwd;
    @BindView(R.id.tvPhoneLogin)
    TextView tvPhoneLogin;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.root)
    View root;

    @BindView(R.id.tips_wx_last)
    TextView tipsWx;
    @BindView(R.id.tips_qq_last)
    TextView tipsQQ;

    /**
     * Set to "3" by onWx and "4" by onQQ. It is passed to the presenter, saved as the login type,
     * and used to pick the analytics label in onThirdBindSuccess.
     */
    private String thirdLoginType;
    /**
     * This field and the three below are filled from the parsed authorization data in
     * parseThirdLoginData. onThirdBindSuccess reuses them when it falls through to the bind-phone
     * screen.
     */
    private String thirdUserId;
    private String thirdNickname;
    private String thirdGender;
    private String thirdIcon;

    /**
     * 记录密码当前是否处于隐藏状态
     */
    private boolean pwdHidden = false;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.act_login;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with MyApp's activity list so that finishAllActivities after a successful
        // login also closes this screen; onDestroy removes it again.
        MyApp.getInstance().addActivity(this);

        // 进入登录页时解绑推送别名
        String oldAccount = UserPrefs.getUserName();
        // Only a stored account has an alias to delete. The callback just prints the outcome, so a
        // failed unbind does not hold up the screen.
        if (!TextUtils.isEmpty(oldAccount)) {
            PushAgent.getInstance(getApplicationContext()).deleteAlias(oldAccount, "TYPE_ACCOUNT", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                    if (b) {
                        System.out.println("进入登陆,解绑成功" + oldAccount + s);
                    } else {
                        System.out.println("进入登陆,解绑失败" + oldAccount + s);
                    }
                }
            });
        }
        // The user name is read here, before clearUserData below, so the LoginOut event still
        // carries the old account. Swapping the two steps would post the cleared value.
        EventBus.getDefault().post(new Event.LoginOut(UserPrefs.getUserName()));
        // 清本地数据
        UserPrefs.clearUserData();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each new touch, if the base helper says the touch calls for it, the soft keyboard is
        // hidden before the event is dispatched normally.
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
        ((LoginPresenter) mPresenter).loadKefuQQ();
        // The drop arrow on the account field clears both fields. Through the shared text
        // listener, this also disables the login button.
        edtName.setOnDropArrowClickListener(new LineEditText.OnDropArrowClickListener() {
            @Override
            public void onDropArrowClick() {
                edtName.setText("");
                edtPwd.setText("");
            }
        });
        // On the password field the right-hand icon toggles masking: the current pwdHidden value
        // is passed, and updatePwdVisibility flips it.
        edtPwd.setOnDropArrowClickListener(new LineEditText.OnDropArrowClickListener() {
            @Override
            public void onDropArrowClick() {
                updatePwdVisibility(pwdHidden);
            }
        });
        edtName.setHintWithSize("请输入账号", (int) getResources().getDimension(R.dimen.x32));
        //账号和密码都不为空时才能点击登录
        LineEditText.OnTextChangeListener onTextChangeListener = new LineEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after edits in either field, so the button is enabled only while both
                // fields hold at least one character.
                if (!TextUtils.isEmpty(edtName.getText().toString()) && !TextUtils.isEmpty(edtPwd.getText().toString())) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }
        };
        edtName.setOnTextChange(onTextChangeListener);
        edtPwd.setOnTextChange(onTextChangeListener);
        //设置清除按钮不可见
        edtPwd.setClear(false);
        //设置edtpassword右边图标
        updatePwdVisibility(pwdHidden);
        // The login button does not open another screen: navToInPutPwd validates both fields and
        // then calls the presenter's login directly.
        btnNext.setOnClickListener(this::navToInPutPwd);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //跳转到手机号登录
        tvPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsUtils.reportEvent("0_1_2");
                PhoneLoginActivity.start(LoginActivity.this);
            }
        });
        //跳转到手机注册
        tvPhoneReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisterActivity.start3(LoginActivity.this);
            }
        });
        //忘记密码
        tvRePassword.setOnClickListener(this::onRePasswordClick);

        // The last saved login type picks which "last used" hint to show. "3" marks WeChat and "4"
        // marks QQ, the same codes that onWx and onQQ assign.
        String thirdState = UserPrefs.getLoginType();

        if (thirdState.equals("3")) {
            tipsWx.setVisibility(View.VISIBLE);
        } else if (thirdState.equals("4")) {
            tipsQQ.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setBindEnabled(boolean b) {

    }


    /**
     * Stops with a message when the account field is empty; otherwise it asks the presenter to
     * check that the account exists.
     */
    private void onRePasswordClick(View view) { // 忘记密码
        String account = edtName.getPhoneText();
        if (TextUtils.isEmpty(account)) {
            LogHelper.logMessage("请输入您的账号");
            return;
        }
        ((LoginPresenter) mPresenter).checkAccountExists(account);
    }

    public void navToInPutPwd(View view) {
        // The pattern needs one or more characters outside U+4E00 to U+9FA5. So "abc123" passes,
        // while "张三" or "ab张" is rejected; an empty string also fails because of the "+".
        if (!RegexUtils.isMatch("^[^\\u4E00-\\u9FA5]+$", edtName.getPhoneText())) {
            LogHelper.logMessage("账号请勿输入中文");
            return;
        }
        if (!RegexUtils.isMatch("^[^\\u4E00-\\u9FA5]+$", edtPwd.getPhoneText())) {
            LogHelper.logMessage(getString(R.string.reg_toast_not_enter_chinese));

            return;
        }

        ((LoginPresenter) mPresenter).login(edtName.getPhoneText(), edtPwd.getPhoneText());
    }

    /**
     * initPresenter returns this object, and the casts of mPresenter to LoginPresenter elsewhere
     * rely on that type.
     */
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 切换密码可见状态
     *
     * @param pwdHidden true:切换为可见，false:切换为不可见
     */
    private void updatePwdVisibility(boolean pwdHidden) {
        //步骤1：定义Drawable对象
        Drawable iconPwd;
        //步骤2:找到图片资源
        if (pwdHidden) {
            // Either icon is sized to 21 dp square below. setCompoundDrawables draws the drawable
            // using those bounds, so they must be set first.
            iconPwd = getResources().getDrawable(R.mipmap.ic_pwd_open);
        } else {
            iconPwd = getResources().getDrawable(R.mipmap.ic_pwd_close);

        }
        //步骤3:设置图片大小
        iconPwd.setBounds(0, 0, DensityUtils.dpToPx(21), DensityUtils.dpToPx(21));
        //步骤4:调用setCompoundDrawables将图片展示出来
        edtPwd.setCompoundDrawables(null, null, iconPwd, null);
        //步骤5:设置密码是否可见
        if (pwdHidden) {
            // The field is set to the opposite of the argument, so each call alternates. initView
            // passes false, which masks the text and sets the field to true. The next arrow tap
            // passes true, which shows the text with the open icon and sets the field back to
            // false.
            this.pwdHidden = false;
            edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.pwdHidden = true;
            edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        //把光标位置挪到edtpassword的最后位置
        edtPwd.setSelection(edtPwd.length());
    }

    @Override
    public void showAccountError(String account) {
        // Opens the password reset screen with the account field's current text; the account
        // argument is not used.
        ForgetPasswordActivity.start(this, edtName.getPhoneText());
    }

    @Override
    public void onAccountSuccess(LinkedTreeMap user, String acount) {
        // The map comes from Gson's untyped parsing, so each field is read by key and cast.
        // sign_in is a JSON number, which Gson holds as a Double; hence the double cast before it
        // is narrowed to int for the LoginIn event.
        UserPrefs.saveLoginInfo((String) user.get("token"));
        UserPrefs.saveUserName((String) user.get("account"));
        UserPrefs.saveNickname((String) user.get("nickname"));
        UserPrefs.saveAvatarUrl((String) user.get("head_img"));
        double sign_in = (double) user.get("sign_in");
        // The second argument is stored as the password and then cached with the user name by
        // UserCacheSaver. Login type "0" marks an account-and-password login.
        UserPrefs.savePassword(acount);
        UserPrefs.saveLoginType("0");

        MobclickAgent.onProfileSignIn("LOGIN", UserPrefs.getUserName());
        UserCacheSaver.saveUser(UserPrefs.getUserName(), UserPrefs.getPassword());

        EventBus.getDefault().post(new Event.LoginIn((int) sign_in));
        // Ends the flow by asking MyApp to finish its tracked activities, this one included.
        MyApp.getInstance().finishAllActivities();
    }

    @Override
    public void onThirdBindSuccess(String str, LoginThirdBean user) {
        // Saved before the branches, so it is stored for every outcome, including the one that
        // returns early.
        UserPrefs.saveLoginType(thirdLoginType);

        // The branch is chosen by the server's message text. "注册成功" handles a new registration,
        // "登录成功" a known third-party user, and any other text leads to phone binding.
        if (str.equals("注册成功")) {
            BindPhoneBean loginSucceedStatus = new BindPhoneBean();
            loginSucceedStatus.token = user.register.token;
            loginSucceedStatus.account = user.register.account;

            UserPrefs.saveLoginInfo(loginSucceedStatus.token);
            UserPrefs.saveUserName(user.register.account);
            UserPrefs.saveNickname(user.register.nickname);
            UserPrefs.saveAvatarUrl(user.register.head_img);

            RegisterLotteryBean lotteryBean = new RegisterLotteryBean();
            lotteryBean.setContent(user.register.lottery.content);
            lotteryBean.setPoint(user.register.lottery.point);
            lotteryBean.setStatus(user.register.lottery.status);
            // Third-party users have no local password, so an empty string is cached with the
            // name.
            UserCacheSaver.saveUser(UserPrefs.getUserName(), "");

            MyApp.getInstance().setPushAlias();
            EventBus.getDefault().post(new Event.LoginIn());
            MobclickAgent.onProfileSignIn("REGISTER", user.register.account);

            // A lottery status of 1 passes the lottery bean on to the bind-phone screen; any other
            // status starts that screen without it.
            if (lotteryBean.getStatus() == 1) {
                BindPhoneActivity.start(mContext, loginSucceedStatus, LoginType.THIRD_REGISTER, true, lotteryBean);
            } else {
                BindPhoneActivity.start(mContext, loginSucceedStatus, LoginType.THIRD_REGISTER, true);
            }
        } else if (str.equals("登录成功")) {

            UserPrefs.saveLoginInfo(user.login.token);
            UserPrefs.saveUserName(user.login.account);
            UserPrefs.saveNickname(user.login.nickname);
            UserPrefs.saveAvatarUrl(user.login.head_img);
            UserCacheSaver.saveUser(UserPrefs.getUserName(), "");

            MyApp.getInstance().setPushAlias();
            EventBus.getDefault().post(new Event.LoginIn(user.login.sign_in));
            // Picks the analytics label from thirdLoginType: "3" gives WECHAT, "4" gives QQ, and
            // any other code falls back to "LOGIN".
            if (thirdLoginType.equals("3")) {
                MobclickAgent.onProfileSignIn("WECHAT", user.login.account);
            } else if (thirdLoginType.equals("4")) {
                MobclickAgent.onProfileSignIn("QQ", user.login.account);
            } else {
                MobclickAgent.onProfileSignIn("LOGIN", user.login.account);
            }

        } else {
            // This early return also skips finishAllActivities, so this screen stays open. Only
            // when is_open is 1 does it start the bind-phone screen with the cached third-party
            // profile.
            if (user == null || user.is_open != 1) {
                return;
            }
            BindPhoneActivity.start(mContext, 10, thirdUserId, thirdNickname, thirdGender, thirdIcon);
        }

        MyApp.getInstance().finishAllActivities();
    }

    @Override
    public void showNotice(String data) {

    }

    /**
     * 微信登录
     */
    @OnClick(R.id.login_wx)
    protected void onWx(View v) {
        // Must be set before authorize, because the result path sends this code to the presenter.
        thirdLoginType = "3";
        authorize(Wechat.NAME);
    }

    /**
     * QQ登录
     */
    @OnClick(R.id.login_qq)
    protected void onQQ(View v) {
        thirdLoginType = "4";
        authorize(QQ.NAME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
        // Once the field is null, late ShareSDK callbacks send nothing, because each listener
        // method copies handler into a local and checks it for null.
        if (handler != null) {
            handler = null;
        }
    }

    /**
     * 接收第三方授权结果
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The codes come from the listener in authorize: 1 is success with the exported JSON,
            // 0 is an error with a message, and 2 is a cancel. The no-argument Handler is bound to
            // the thread that built the activity, so this code runs on that thread.
            switch (msg.what) {
                case 0:

                    LogHelper.logErrorMessage("授权错误：" + msg.obj.toString());
                    break;
                case 1:

                    if (msg.obj == null) {

                        LogHelper.logMessage("授权错误");
                    } else {

                        LogHelper.logMessage("授权成功");
                        parseThirdLoginData(msg.obj.toString());
                    }
                    break;
                case 2:

                    LogHelper.logErrorMessage("取消授权");
                    break;
            }
        }
    };


    /**
     * 授权
     */

    private void authorize(String paltformName) {
        // removeAccount(true) drops any cached authorization, so each tap asks again. The final
        // showUser(null) starts authorization and the user-info request, whose outcome reaches the
        // listener.
        Platform plat = ShareSDK.getPlatform(paltformName);
        plat.removeAccount(true);
        plat.SSOSetting(false);
        ShareSDK.setActivity(this);

        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Message msg = new Message();
                msg.what = 1;
                // The platform's stored data is exported as a JSON string, which
                // parseThirdLoginData reads into ThirdLoginBean.
                msg.obj = platform.getDb().exportData();
                Handler h = handler;
                if (h != null) {
                    h.sendMessage(msg);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                Message msg = new Message();
                msg.what = 0;
                // An empty error message is replaced with a prompt to check whether the app is
                // installed, so case 0 always has text to log.
                msg.obj = TextUtils.isEmpty(throwable.getMessage()) ? "请检查是否已安装应用" : throwable.getMessage();
                Handler h = handler;
                if (h != null) {
                    h.sendMessage(msg);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Message msg = new Message();
                msg.what = 2;
                Handler h = handler;
                if (h != null) {
                    h.sendMessage(msg);
                }
            }
        });
        plat.showUser(null);
    }

    private void parseThirdLoginData(String json) {
        // Gson maps the exported JSON onto ThirdLoginBean. The values are kept in fields because
        // onThirdBindSuccess reuses them for phone binding, and they are then sent to the
        // presenter together with thirdLoginType.
        ThirdLoginBean bean = new Gson().fromJson(json, ThirdLoginBean.class);
        thirdUserId = bean.userID;
        thirdNickname = bean.nickname;
        thirdGender = bean.gender;
        thirdIcon = bean.icon;
        ((LoginPresenter) mPresenter).loginByThird(bean.userID, bean.nickname, bean.gender, bean.icon, thirdLoginType);
    }
}
