/*
 * Runs the app from its launcher entry and from other start routes under Robolectric, with stored
 * preferences set through UserPrefs and server replies through api. launch() starts SplashActivity
 * as a launcher would. Tests set the permission-notice and welcome-guide flags beforehand to skip
 * those steps, and they wait fixed times for the splash timers. closeAll() followed by a second
 * launch checks what persists between runs. Other tests cover automatic login, a forced update
 * through DownloadManager, a deep link, the SDK hand-over into MainActivity or
 * GameSdkJumpDetailActivity, and leaving with back.
 */
package com.bellaria.quickplay.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;


import com.bellaria.quickplay.ApiServer;
import com.bellaria.quickplay.AppTest;
import com.bellaria.quickplay.ui.MainActivity;
import com.bellaria.quickplay.ui.detail.GameSdkJumpDetailActivity;
import com.bellaria.quickplay.ui.splash.SplashActivity;
import com.bellaria.quickplay.util.UserPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/** Start-up jobs J1-J8: first run, splash banner, guide, automatic login, update, link, SDK hand-over, exit. */
public class StartJobsTest extends AppTest {
    /**
     * Robolectric's application context, used for the files dir, the package manager, system
     * services and broadcasts.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * ACTION_MAIN with CATEGORY_LAUNCHER aimed at SplashActivity, matching how the launcher opens
     * the app.
     */
    private Activity launch() {
        return app.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(ctx, SplashActivity.class));
    }

    @Test
    public void deniedPermissionClosesTheSplash() {
        launch();
        assertTrue(app.texts().contains("权限申请说明"));
        // With app.deny set, the permission request comes back denied. Accepting the notice is
        // still stored, and the splash finishes, leaving no activity on top.
        app.deny = true;
        app.click("pm_ok");
        app.waitMs(1500);
        assertTrue(UserPrefs.isPermissionNoticeAccepted());
        assertNull(app.top());
    }

    @Test
    public void guideShowsOnceWithItsButtonOnTheLastPage() {
        UserPrefs.setPermissionNoticeAccepted(true);
        launch();
        // With the notice accepted and the guide flag left unset, the splash reaches the guide
        // screen SplashActivity1 within the 1500 ms wait.
        app.waitMs(1500);
        assertEquals("SplashActivity1", app.top().getClass().getSimpleName());
        assertFalse(app.view("button").isShown());
        // Three left swipes reach the last guide page, the only page where the button is shown,
        // and each 600 ms wait lets the page change settle.
        for (int page = 1; page <= 3; page++) {
            app.swipe("viewpager", "left");
            app.waitMs(600);
        }
        assertTrue(app.view("button").isShown());
        app.click("button");
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
        // The second launch goes straight to MainActivity, so the guide is shown only once.
        app.waitMs(3500);
        app.closeAll();
        launch();
        app.waitMs(3500);
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void splashBannerIsSavedThenShownAndOpensItsGame() {
        // update_time 42 names the saved file banner/42.png. bind_type game with bind_id 7 makes
        // the banner open game 7, and data points at an image on the mock server.
        api.ok("user/open_picture", "[{\"update_time\":\"42\",\"bind_type\":\"game\",\"bind_id\":\"7\",\"url\":\"\",\"data\":\""
                + api.server.url("/img/b.png") + "\"}]");
        // A 300-byte body. The length check below waits for exactly that size, so the whole body
        // must be saved.
        api.answer("img/b.png", new MockResponse().setBody(new Buffer().write(new byte[300])));
        UserPrefs.setPermissionNoticeAccepted(true);
        UserPrefs.setShowWelcomeGuide(false);
        launch();
        app.waitMs(3500);
        File banner = new File(ctx.getFilesDir(), "banner/42.png");
        ApiServer.idleUntil(() -> banner.length() == 300);
        // On the second launch the saved banner is shown in ivBg, and clicking it opens
        // GameDetailActivity with gameId 7.
        app.closeAll();
        launch();
        app.waitMs(1500);
        app.click("ivBg");
        assertEquals("GameDetailActivity", app.top().getClass().getSimpleName());
        assertEquals("7", app.top().getIntent().getStringExtra("gameId"));
    }

    @Test
    public void aFailedBannerDownloadIsNotKept() {
        api.ok("user/open_picture", "[{\"update_time\":\"42\",\"bind_type\":\"game\",\"bind_id\":\"7\",\"url\":\"\",\"data\":\""
                + api.server.url("/img/b.png") + "\"}]");
        // The image request fails with 500, and no banner file may remain once the request has
        // been made.
        api.answer("img/b.png", new MockResponse().setResponseCode(500).setBody("error"));
        UserPrefs.setPermissionNoticeAccepted(true);
        UserPrefs.setShowWelcomeGuide(false);
        launch();
        app.waitMs(3500);
        ApiServer.idleUntil(() -> !api.sent("img/b.png").isEmpty());
        // The extra 300 ms lets any write that has started finish before the file is checked to be
        // absent.
        app.waitMs(300);
        assertFalse(new File(ctx.getFilesDir(), "banner/42.png").exists());
    }

    @Test
    public void backDuringTheSplashLeavesTheApp() {
        UserPrefs.setPermissionNoticeAccepted(true);
        UserPrefs.setShowWelcomeGuide(false);
        launch();
        // Back is pressed 300 ms into the splash. After the 3500 ms wait no activity is on top, so
        // the splash timer opened no further screen.
        app.waitMs(300);
        app.back();
        app.waitMs(3500);
        assertNull(app.top());
    }

    @Test
    public void storedAccountOrTokenIsCheckedOnStart() {
        // The password-login reply, whose new token tok-2 must replace the stored one.
        api.ok("user/user_login", "{\"token\":\"tok-2\",\"account\":\"player1\",\"nickname\":\"n\",\"head_img\":\"\"}");
        // With a token stored, MainActivity checks it through User/check_auth. Once a password is
        // saved, the next start logs in with account and password instead.
        loggedIn();
        start(MainActivity.class);
        assertTrue(sent("User/check_auth").contains("token=tok-1"));
        UserPrefs.savePassword("pw9");
        app.closeAll();
        start(MainActivity.class);
        assertTrue(sent("user/user_login").contains("account=player1&password=pw9"));
        assertEquals("tok-2", UserPrefs.getUserToken());
    }

    @Test
    public void forcedUpdateStaysUntilTheApkIsDownloadedAndInstalled() {
        // With az_is_force set to 1 the dialog is forced: choosing 待会更新 leaves it showing.
        api.ok("Base/about_us", "{\"version\":2,\"az_is_force\":\"1\",\"app_update_content\":\"新版本\",\"app_download\":\"http://dl.test/a.apk\"}");
        start(MainActivity.class);
        assertTrue(app.texts().contains("新版本"));
        clickText("待会更新");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clickText("现在更新");
        // The queued download must use app_download as its URI. The completion broadcast then
        // starts the install through a fileprovider content URI for quickplay_update.apk.
        DownloadManager dm = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("http://dl.test/a.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        ctx.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        ShadowLooper.idleMainLooper();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("content://com.bellaria.quickplay.fileprovider/external/quickplay_update.apk", install.getDataString());
    }

    /**
     * Clicks each touchable TextView in the latest dialog whose text equals the given text, then
     * lets the app settle. Dialog buttons are found here by their text through ShadowDialog rather
     * than by view id.
     */
    private void clickText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (View v : dialog.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) v.performClick();
        }
        app.settle();
    }

    @Test
    public void linkWithGameIdOpensThatGame() {
        // The deep link is resolved through the package manager to find the activity declared for
        // it, and the intent is then aimed at that component.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("quickplay://game?gameid=7"));
        link.setComponent(new ComponentName(ctx, ctx.getPackageManager().resolveActivity(link, 0).activityInfo.name));
        app.start(link);
        assertEquals("GameDetailActivity", app.top().getClass().getSimpleName());
        assertEquals("7", app.top().getIntent().getStringExtra("gameId"));
    }

    @Test
    public void sdkAccountLogsInAfterConfirmOnMain() {
        api.ok("user/user_login", "{\"token\":\"tok-3\",\"account\":\"sdk1\",\"nickname\":\"n\",\"head_img\":\"\"}");
        // tag true with json holding account, password and is_bind 1 is the SDK hand-over.
        // MainActivity asks whether to sync sdk1, and tvSwitch confirms, logging in with the given
        // password.
        start(MainActivity.class, "tag", true, "json", "{\"account\":\"sdk1\",\"password\":\"p1\",\"is_bind\":\"1\"}");
        assertTrue(app.texts().contains("是否同步sdk1账号进行登录"));
        app.click("tvSwitch");
        assertTrue(sent("user/user_login").contains("account=sdk1&password=p1"));
        assertEquals("sdk1", UserPrefs.getUserName());
    }

    @Test
    public void sdkAccountWithoutPhoneIsBoundThenLoggedInByToken() {
        api.ok("user/bind_phone", "null").ok("user/token_login", "{\"token\":\"tok-4\",\"account\":\"sdk2\"}");
        loggedIn();
        // is_bind 0 with a different logged-in account leads to the mismatch prompt, and tvEnter
        // opens phone binding. Completing it sends bind_phone with the SDK account, then
        // token_login with its token t2, and the detail screen stays on top.
        start(GameSdkJumpDetailActivity.class, "tag", true, "json", "{\"account\":\"sdk2\",\"token\":\"t2\",\"is_bind\":\"0\",\"game_id\":\"7\"}");
        assertTrue(app.texts().contains("与游戏内账号 sdk2 不一致"));
        app.click("tvSwitch");
        app.click("tvEnter");
        app.type("phone_input", "13812345678");
        app.type("code_input", "1234");
        app.click("complete");
        app.waitMs(500);
        assertTrue(sent("user/bind_phone").contains("account=sdk2"));
        assertTrue(sent("user/token_login").contains("token=t2"));
        assertEquals("sdk2", UserPrefs.getUserName());
        assertEquals("GameSdkJumpDetailActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        Activity main = start(MainActivity.class);
        // The first back keeps MainActivity on top, and only the second back leaves.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.settle();
        assertEquals(main, app.top());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.settle();
        assertNull(app.top());
        // After leaving, a download-complete broadcast is expected to start no activity.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ctx.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
