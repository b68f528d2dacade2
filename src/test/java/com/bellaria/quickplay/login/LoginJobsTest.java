/*
 * Tests log-in and registration through the login screens: password, SMS code, one-click switch,
 * WeChat, phone and account registration, and password reset. Each test gives canned answers,
 * walks the screens with typed text and clicks, then checks the request parameters, the saved
 * token and the screen on top. USER is the login answer, with its lottery status filled in per
 * test. signOut clears the WeChat user that one test signs in, so that it does not carry over to
 * the next test.
 */
package com.bellaria.quickplay.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bellaria.quickplay.AppTest;
import com.bellaria.quickplay.ui.MainActivity;
import com.bellaria.quickplay.ui.login.SettingPswActivity;
import com.bellaria.quickplay.util.UserPrefs;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** Log-in and registration (J84-J91): the login screens as the Me tab opens them. */
public class LoginJobsTest extends AppTest {
    /**
     * LOT is replaced with the lottery status. Status 1 with 100 points is what makes account
     * registration end on the reward screen.
     */
    private static final String USER = "{\"token\":\"tok-9\",\"account\":\"demo01\",\"nickname\":\"小明\",\"head_img\":\"\","
            + "\"sign_in\":0,\"balance\":\"0\",\"lottery\":{\"status\":LOT,\"point\":\"100\",\"content\":\"新人礼\"}}";

    @After
    public void signOut() {
        // Resets the WeChat user after every test, so a test that never signs in finds none.
        ShareSDK.setSignedInUser(Wechat.NAME, null);
    }

    /** The Me tab's login link, as a logged-out user taps it. */
    private void openLogin() {
        start(MainActivity.class);
        app.click("ll_me");
        app.click("tvName");
        assertEquals("LoginActivity", app.top().getClass().getSimpleName());
    }

    /** Types the SMS code into the hidden field over the code boxes. */
    private void code(String digits) {
        // Child 1 of the code box is the field that takes the digits.
        ViewGroup box = (ViewGroup) app.view("edt");
        ((EditText) box.getChildAt(1)).setText(digits);
        // Gives the screen time to act on a complete code, which sends it.
        app.waitMs(300);
    }

    /** The last toast's text (ToastUtils puts it in a view of its own). */
    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // The text is read from the toast's message view, since the toast shows its own view; it
        // is null when no toast was shown.
        return t == null ? null : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private String top() {
        return app.top().getClass().getSimpleName();
    }

    @Test
    public void passwordLoginShowsTheNameOnMeAndSendsTheToken() {
        api.ok("user/user_login", USER.replace("LOT", "0"));
        openLogin();
        app.type("edt", "demo01");
        app.type("edtPwd", "abc123");
        app.click("btnNext");
        app.waitMs(500);

        // A successful login goes back to the main screen.
        assertEquals("MainActivity", top());
        assertTrue(sent("user/user_login").contains("password=abc123"));
        assertEquals("小明", ((TextView) app.view("tvName")).getText().toString());
        // The user info request that follows uses the new token tok-9.
        assertTrue(sent("user/get_user_info").contains("token=tok-9"));
    }

    @Test
    public void accountInChineseIsRefused() {
        openLogin();
        app.type("edt", "玩家");
        app.type("edtPwd", "abc123");
        app.click("btnNext");

        // An account with Chinese characters is refused with a toast, before any request.
        assertEquals("账号请勿输入中文", toast());
        assertTrue(api.sent("user/user_login").isEmpty());
    }

    @Test
    public void smsLoginWithCountdownAndResend() {
        api.ok("User/currency_sms", "null");
        api.ok("user/phone_login", USER.replace("LOT", "0"));
        openLogin();
        app.click("tvPhoneLogin");
        app.type("edt", "13800000001");
        app.click("btnNext");
        // type=2 marks the code request as one for logging in by phone.
        assertTrue(sent("User/currency_sms").contains("phone=13800000001") && sent("User/currency_sms").contains("type=2"));
        // The countdown shows two digits and "s" between 50 and 69, so a tick or two may have
        // passed.
        assertTrue(((TextView) app.view("tvTime")).getText().toString().matches("[56]\\ds"));
        // Sixty seconds ends the countdown, and the label becomes the resend text.
        app.waitMs(60_000);
        assertEquals("重新获取", ((TextView) app.view("tvTime")).getText().toString());
        app.click("tvTime");
        // Clicking the label after the countdown sends a second code request.
        assertEquals(2, api.sent("User/currency_sms").size());

        code("123456");
        assertTrue(sent("user/phone_login").contains("v_code=123456"));
        assertEquals("MainActivity", top());
        // The token from the login answer is saved.
        assertEquals("tok-9", UserPrefs.getUserToken());
    }

    @Test
    public void oneClickLoginFallsBackToTheAppsLogin() {
        api.ok("Base/about_us", "{\"version\":0,\"sy_switch\":\"1\"}");
        openLogin();
        // The sy_switch value "1" from the about-us answer is stored as the one-click login
        // switch.
        assertEquals("1", UserPrefs.getOneKeyLoginSwitch());
    }

    @Test
    public void wechatLoginFailsWithoutTheAppThenRegistersAndBindsAPhone() {
        api.answer("user/thirds_login_add_switch", "{\"code\":200,\"msg\":\"注册成功\",\"data\":{\"is_open\":0,\"register\":"
                + "{\"token\":\"tok-3\",\"account\":\"wx01\",\"nickname\":\"微信用户\",\"lottery\":{\"status\":0}}}}");
        api.ok("User/currency_sms", "null");
        api.ok("user/bind_phone", "null");
        openLogin();
        app.click("login_wx");
        // With no WeChat user signed in, the tap sends nothing and stays on the login screen.
        assertTrue(api.sent("user/thirds_login_add_switch").isEmpty());
        assertEquals("LoginActivity", top());

        ShareSDK.setSignedInUser(Wechat.NAME, "{\"userID\":\"oid-1\",\"nickname\":\"微信用户\",\"gender\":\"0\",\"icon\":\"\"}");
        app.click("login_wx");
        // The WeChat userID is sent as the openid.
        assertTrue(sent("user/thirds_login_add_switch").contains("openid=oid-1"));
        // The answer registers a new account, and the flow goes on to bind a phone.
        assertEquals("BindPhoneActivity", top());
        app.type("edt", "13800000002");
        app.click("btnNext");
        code("654321");
        // The phone is bound with the token tok-3 from the registration answer.
        assertTrue(sent("user/bind_phone").contains("token=tok-3"));
        assertEquals("MainActivity", top());
    }

    @Test
    public void phoneRegistrationWarnsOfATakenPhoneThenRegisters() {
        // Error code 4011 on the code request is shown as a toast saying the phone is already
        // registered.
        api.answer("User/currency_sms", "{\"code\":4011,\"msg\":\"x\",\"data\":null}");
        api.ok("user/user_phone_register", "{\"token\":\"tok-5\",\"account\":\"13800000003\",\"nickname\":\"\",\"head_img\":\"\"}");
        openLogin();
        app.click("tvPhoneReg");
        app.type("edtPhone", "13800000003");
        app.click("get_code");
        assertEquals("该手机号已注册", toast());

        api.ok("User/currency_sms", "null");
        app.click("get_code");
        // Once the code request succeeds, the get_code label turns into the countdown.
        assertTrue(((TextView) app.view("get_code")).getText().toString().matches("[56]\\ds"));
        app.type("edt", "pass1234");
        app.type("edtCode", "111111");
        app.click("btnNext");
        assertTrue(sent("user/user_phone_register").contains("v_code=111111"));
        assertEquals("MainActivity", top());
        assertEquals("tok-5", UserPrefs.getUserToken());
    }

    /** Nothing in the app starts the account registration (SettingPswActivity type 9): started here as its start() would. */
    @Test
    public void accountRegistrationBindsAPhoneAndShowsTheReward() {
        api.ok("User/currency_sms", "null");
        api.ok("user/NewUserRegister", USER.replace("LOT", "1"));
        start(SettingPswActivity.class, "type", 9, "account", "newuser");
        app.type("edt", "abc");
        app.click("btnNext");
        // A three-letter password fails the 6 to 16 letters-and-digits rule and goes no further.
        assertEquals("密码须为6-16位字母和数字", toast());

        app.type("edt", "abc12345");
        app.click("btnNext");
        app.type("edt", "13800000004");
        app.click("btnNext");
        code("222222");
        // The password sent is the one that passed the check, after the phone and the code steps.
        assertTrue(sent("user/NewUserRegister").contains("password=abc12345"));
        assertEquals("RegisterGiftActivity", top());
        assertTrue(app.texts(), app.texts().contains("获得 | 100 | 积分奖励"));
    }

    @Test
    public void forgottenPasswordIsResetThroughThePhone() {
        api.ok("user/check_login_account", "null");
        api.ok("User/currency_sms", "null");
        api.ok("user/forget_password", "\"tok-r\"");
        api.ok("user/reset_password", "null");
        openLogin();
        app.type("edt", "demo01");
        app.click("tvRePassword");
        app.type("edt", "13800000005");
        EditText phone = (EditText) app.view("edt");
        // An ACTION_UP at the field's right edge, halfway down, must empty the field.
        phone.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, phone.getWidth() - 1, phone.getHeight() / 2f, 0));
        assertEquals("", phone.getText().toString());
        app.type("edt", "13800000005");
        app.click("btnNext");
        // The reset code request carries the account typed on the login screen.
        assertTrue(sent("User/currency_sms").contains("account=demo01"));
        code("333333");
        app.type("edt", "newpass1");
        app.click("btnNext");

        String reset = sent("user/reset_password");
        // The value returned by forget_password is sent back as the reset's code, together with
        // the account and the new password.
        assertTrue(reset, reset.contains("account=demo01") && reset.contains("password=newpass1") && reset.contains("code=tok-r"));
        assertEquals("MainActivity", top());
    }
}
