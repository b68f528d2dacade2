/*
 * Runs the profile screen's edits against the stub server: avatar upload through the picture
 * picker, nickname and signature, real-name check, phone binding, password change, third-party
 * accounts and logout. openProfile logs in, stubs the user info with a chosen phone, and waits
 * until the screen has asked for it, so every test starts from a loaded profile. Checks read the
 * sent form fields, the latest toast, the top screen and what UserPrefs keeps. An empty phone
 * makes the password change ask for a phone first.
 */
package com.bellaria.quickplay.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.bellaria.quickplay.ui.MainActivity;
import com.bellaria.quickplay.ui.me.userinfo.UserInfoActivity;
import com.bellaria.quickplay.util.UserPrefs;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.mockwebserver.RecordedRequest;

/** The profile screen (UserInfoActivity) and the screens it opens. */
public class ProfileTest extends MeTest {
    /**
     * The user info answer; %s is the bound phone, left empty for a user without one.
     */
    private static final String INFO = "{\"id\":\"7\",\"account\":\"player1\",\"nickname\":\"小鹿\",\"head_img\":\"\","
            + "\"phone\":\"%s\",\"autograph\":\"你好\",\"idcard\":\"\",\"real_name\":\"\"}";

    private void openProfile(String phone) {
        loggedIn();
        api.ok("app.php/user/get_user_info", String.format(INFO, phone));
        start(UserInfoActivity.class);
        asked("app.php/user/get_user_info");
    }

    @Test
    public void avatarFromThePickerIsUploadedAsMultipart() throws Exception {
        openProfile("13911112222");
        api.ok("app.php/Files/upload_head", "\"http://127.0.0.1/img/new_head.png\"");
        app.click("edit_user_img");
        // The picker is kept so a result can be set on it as if a photo had been chosen.
        Activity picker = app.top();
        assertEquals("PictureSelectorActivity", screen());

        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        // A small file is written so the chosen media points at something that exists.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        // Both the path and the compress path point at the file, so the app finds it whichever one
        // it reads.
        media.setCompressPath(png.getPath());
        // The result uses PictureSelector's own intent format, and finishing the picker hands it
        // back to the profile screen.
        picker.setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        picker.finish();
        app.waitMs(300);
        asked("app.php/Files/upload_head");

        // The body can be read only once, so it is kept in a string for all the checks.
        RecordedRequest sent = api.sent("app.php/Files/upload_head").get(0);
        String body = sent.getBody().readUtf8();
        assertTrue(sent.getHeader("Content-Type").startsWith("multipart/form-data"));
        assertTrue(body, body.contains("name=\"token\"") && body.contains("tok-1"));
        assertTrue(body, body.contains("name=\"head_img\"; filename=\"head.png\""));
        // The URL from the answer is stored as the avatar.
        assertEquals("http://127.0.0.1/img/new_head.png", UserPrefs.getAvatarUrl());
    }

    @Test
    public void nicknameAndSignatureAreSaved() {
        openProfile("13911112222");
        api.ok("app.php/user/update_user", "{\"nickname\":\"小鹿_2\"}");
        app.click("user_info_nick");
        app.type("edt", "小鹿_2");
        clickFor("tvSave", "app.php/user/update_user");
        assertEquals("UserInfoActivity", screen());
        assertEquals("nickname=小鹿_2", field("app.php/user/update_user", "nickname"));
        // The nickname from the answer is stored, so UserPrefs matches what the server returned.
        assertEquals("小鹿_2", UserPrefs.getNickname());

        app.click("user_info_sign");
        app.type("edt2", "天天 开心");
        clickFor("tvSave", "app.php/user/update_user");
        // The typed signature had a space and the sent field has none, so spaces are removed
        // before sending.
        assertEquals("autograph=天天开心", field("app.php/user/update_user", "autograph"));
    }

    @Test
    public void nicknameChecksEmptyUnchangedAndSpecialCharacters() {
        openProfile("13911112222");
        app.click("user_info_nick");
        // Three refusals on the same screen, in order: blank, the same as the current nickname
        // from the profile answer, and a special character. None sends a request.
        app.type("edt", "  ");
        app.click("tvSave");
        assertEquals("输入为空", toast());
        app.type("edt", "小鹿");
        app.click("tvSave");
        assertEquals("已存在，请勿重复输入", toast());
        app.type("edt", "小鹿!");
        app.click("tvSave");
        assertEquals("请勿输入特殊字符", toast());
        assertTrue(api.sent("app.php/user/update_user").isEmpty());
    }

    @Test
    public void realNameIsSubmittedOnceTheFormIsComplete() {
        openProfile("13911112222");
        api.answer("app.php/user/idcard_change", "{\"code\":200,\"msg\":\"认证成功\",\"data\":null}");
        app.click("user_info_register");
        TextView commit = (TextView) app.view("commit_identify");
        app.type("input_real_name", "王五");
        app.type("input_real_id", "11010119900101");
        // A 14-character ID keeps the button off; the full 18-character one ending in X turns it
        // on.
        assertFalse(commit.isClickable() || commit.isSelected());
        app.type("input_real_id", "11010119900101123X");
        assertTrue(commit.isClickable() && commit.isSelected());
        clickFor("commit_identify", "app.php/user/idcard_change");
        assertEquals("idcard=11010119900101123X", field("app.php/user/idcard_change", "idcard"));
        assertEquals("认证成功", toast());
        assertEquals("UserInfoActivity", screen());
    }

    @Test
    public void phoneIsCheckedThenANewOneBound() {
        openProfile("13911112222");
        // ok returns the stub server, so the three stubs chain.
        api.ok("user/verifyPhone", "null").ok("User/currency_sms", "null").ok("user/bind_phone", "null");
        app.click("user_info_phone");
        // With a phone already bound, the screen first verifies it, then changes its title to
        // binding a new one.
        assertEquals("修改手机号", text("title_bind_phone"));
        app.type("phone_input", "13911112222");
        clickFor("complete", "user/verifyPhone");
        assertEquals("绑定手机号", text("title_bind_phone"));
        app.type("phone_input", "13700001234");
        clickFor("get_code", "User/currency_sms");
        // Binding asks for the SMS code with type 1, where SMS login used type 2.
        assertEquals("phone=13700001234&type=1", field("User/currency_sms", "phone") + "&"
                + field("User/currency_sms", "type"));
        // The code button stays disabled while its countdown runs.
        assertFalse(app.view("get_code").isEnabled());
        app.type("code_input", "8866");
        clickFor("complete", "user/bind_phone");
        assertEquals("vcode=8866", field("user/bind_phone", "vcode"));
        // The stored phone is masked, keeping the first three and last four digits: 13700001234
        // becomes 137****1234.
        assertEquals("137****1234", UserPrefs.getBoundPhone());
        assertEquals("UserInfoActivity", screen());
    }

    @Test
    public void withoutAPhoneThePasswordAsksForOneWhichNeedsNumberAndCode() {
        // An empty phone makes the password link show a dialog asking to bind one first.
        openProfile("");
        app.click("modify_pw");
        assertTrue(app.texts(), app.texts().contains("修改密码前请先绑定手机号"));
        app.click("tvEnter");
        assertEquals("UserBindPhoneActivity", screen());
        // Both taps are refused on the device: no number gives the phone toast, and a number
        // without a code gives the code toast.
        app.click("get_code");
        assertEquals("请输入正确的手机号", toast());
        app.type("phone_input", "13700001234");
        app.click("complete");
        assertEquals("请输入验证码", toast());
        assertTrue(api.sent("User/currency_sms").isEmpty() && api.sent("user/bind_phone").isEmpty());
    }

    @Test
    public void passwordIsChangedWithAnSmsCode() {
        openProfile("13911112222");
        api.ok("user/currency_sms_by_token", "null");
        api.answer("app.php/user/change_pwd_by_vcode", "{\"code\":200,\"msg\":\"修改成功\",\"data\":null}");
        app.click("modify_pw");
        // With a bound phone, the code is asked for by token instead of by phone number.
        clickFor("get_code", "user/currency_sms_by_token");
        assertTrue(sent("user/currency_sms_by_token").contains("token=tok-1"));
        app.type("code_input", "5511");
        app.type("input_new_pw", "abc12345");
        app.type("input_re_pw", "abc12345");
        clickFor("commit_modify_pw", "app.php/user/change_pwd_by_vcode");
        assertEquals("new_pwd=abc12345", field("app.php/user/change_pwd_by_vcode", "new_pwd"));
        assertEquals("abc12345", UserPrefs.getPassword());
        assertEquals("UserInfoActivity", screen());
    }

    @Test
    public void mismatchedPasswordsAreNotSent() {
        openProfile("13911112222");
        app.click("modify_pw");
        app.type("code_input", "5511");
        app.type("input_new_pw", "abc12345");
        app.type("input_re_pw", "abc12346");
        app.click("commit_modify_pw");
        // The mismatch is caught before any request.
        assertEquals("两次输入的密码不一致", toast());
        assertTrue(api.sent("app.php/user/change_pwd_by_vcode").isEmpty());
    }

    @Test
    public void thirdPartyBindingFailsWithoutAClientAndUnbindingIsRefused() {
        openProfile("13911112222");
        // An empty qq_openid and a set openid must give bind_qq the bind text and bind_wx the
        // unbind text.
        api.ok("user/show_bind_thirds", "{\"openid\":\"已绑定\",\"qq_openid\":\"\"}");
        api.answer("user/unbind_thirds_login", "{\"code\":808,\"msg\":\"请先设置密码\",\"data\":null}");
        clickFor("user_info_bind", "user/show_bind_thirds");
        assertEquals("绑定 解绑", text("bind_qq") + " " + text("bind_wx"));
        app.click("bind_qq");
        // Authorising QQ fails on the device with a toast, so no binding request is sent.
        assertTrue(toast(), toast().startsWith("授权错误"));
        assertTrue(api.sent("user/bind_thirds_login").isEmpty());
        clickFor("bind_wx", "user/unbind_thirds_login");
        // Unbinding WeChat sends thirds_type 3, and the server's refusal message is shown on
        // screen.
        assertEquals("thirds_type=3", field("user/unbind_thirds_login", "thirds_type"));
        assertTrue(app.texts(), app.texts().contains("请先设置密码"));
    }

    @Test
    public void logOutClearsTheUserAndTheMeTab() {
        loggedIn();
        api.ok("user/get_user_info", String.format(MeTabTest.USER, 0));
        api.ok("app.php/user/get_user_info", String.format(INFO, "13911112222"));
        start(MainActivity.class);
        app.click("ll_me");
        // Tapping the name on the Me tab opens the profile, which asks for its user info.
        clickFor("tvName", "app.php/user/get_user_info");
        app.click("logout");
        assertEquals("MainActivity", screen());
        assertEquals("未登录", text("tvName"));
        // Token and user name are both emptied, so joined together they are empty.
        assertEquals("", UserPrefs.getUserToken() + UserPrefs.getUserName());
    }
}
