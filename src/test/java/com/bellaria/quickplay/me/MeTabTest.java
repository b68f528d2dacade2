/*
 * Checks the main screen's Me tab before and after login, the sign-in dialog, the settings
 * switches with the update check and logout, and feedback. Most waits go through MeTest's clickFor
 * and asked, which run until a stubbed path has been requested, instead of fixed delays.
 * loggedIn() from the base class makes later requests carry token tok-1, which several checks read
 * back.
 */
package com.bellaria.quickplay.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.bellaria.quickplay.ui.MainActivity;
import com.bellaria.quickplay.ui.me.FeedBackActivity;
import com.bellaria.quickplay.util.UserPrefs;
import com.suke.widget.SwitchButton;

import org.junit.Test;

/** The Me tab of MainActivity: summary, daily sign-in, settings and feedback. */
public class MeTabTest extends MeTest {
    /**
     * A user info answer whose status is filled in with %d. With 1 the sign-in label offers to
     * sign in; the sign-in test switches it to 0 and the label then reads as signed.
     */
    static final String USER = "{\"id\":\"7\",\"nickname\":\"小鹿\",\"head_img\":\"\",\"phone\":\"13911112222\","
            + "\"balance\":\"66\",\"point\":\"320\",\"play_game_num\":4,\"status\":%d}";

    private void openMe() {
        start(MainActivity.class);
        app.click("ll_me");
        // Opening the tab always asks for the logged-out info, so waiting on it means the tab has
        // loaded.
        asked("user/get_nologin_info");
    }

    /** A finger's tap: the switch toggles on touch, not on a click. */
    private void tap(View v) {
        // Down at time 0 and up at 50 ms on the same point make one tap. The wait afterwards lets
        // the new value be stored.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        app.waitMs(500);
    }

    @Test
    public void summaryShowsLoggedOutStateThenTheUser() {
        api.ok("user/get_nologin_info", "{\"rebate_ratio\":\"1:10\",\"kf_qq\":\"123\"}");
        api.ok("user/get_user_info", String.format(USER, 1));
        openMe();
        assertEquals("未登录", text("tvName"));
        assertEquals("1:10", text("fanli_bili"));
        // Logged out, the tab does not ask for user info but still asks for the share info.
        assertTrue(api.sent("user/get_user_info").isEmpty());
        assertFalse(api.sent("Share/app_share").isEmpty());

        loggedIn();
        // Leaving the tab and coming back makes it load again, this time with the token.
        app.click("ll_home");
        clickFor("ll_me", "user/get_user_info");
        assertEquals("小鹿", text("tvName"));
        assertEquals("320 66 4 签到领积分", text("tvMyInteger") + " " + text("tvBelance") + " "
                + text("tvMyGameCount") + " " + text("tvSign"));
        assertEquals("token=tok-1", field("user/get_user_info", "token"));
    }

    @Test
    public void dailySignInMarksTodaySigned() {
        loggedIn();
        api.ok("user/get_user_info", String.format(USER, 1));
        api.ok("Point/sign_in_list", "{\"today\":\"0\",\"desc\":\"连签七天送大礼\",\"list\":"
                + "[{\"day\":\"1\",\"point\":\"5\",\"status\":1},{\"day\":\"2\",\"point\":\"10\",\"status\":0}]}");
        api.answer("Point/sign_in", "{\"code\":200,\"msg\":\"签到成功\",\"data\":{\"point\":10}}");
        openMe();
        clickFor("tvSign", "Point/sign_in_list");
        assertTrue(app.texts(), app.texts().contains("连签七天送大礼"));

        // The stub changes before submitting, so the refresh after signing in returns the signed
        // status.
        api.ok("user/get_user_info", String.format(USER, 0));
        clickFor("tvSubmit", "Point/sign_in");
        // The longer wait gives the screen time to refresh the label after signing in.
        app.waitMs(1200);
        assertEquals("今日已签到", text("tvSign"));
        assertEquals("token=tok-1", field("Point/sign_in", "token"));
    }

    @Test
    public void settingsKeepSwitchesCheckUpdateAndLogOut() {
        loggedIn();
        api.ok("user/get_user_info", String.format(USER, 0));
        api.ok("Base/about_us", "{\"version\":0,\"az_is_force\":\"0\",\"sy_switch\":\"0\"}");
        openMe();
        app.click("ll_shezhi");
        tap(app.view("fgBtn"));
        // One tap turns the mobile-data reminder off, and the value is already in UserPrefs when
        // read.
        assertFalse(UserPrefs.isRemindOnMobileData());
        clickFor("rlUpdate", "Base/about_us");
        assertEquals("当前已是最新版", toast());
        // Reopening settings shows the switches are read back from stored values: the reminder
        // off, the other switch still on.
        app.back();
        app.click("ll_shezhi");
        assertFalse(((SwitchButton) app.view("fgBtn")).isChecked());
        assertTrue(((SwitchButton) app.view("delBtn")).isChecked());

        // Logging out returns to the main screen with the tab showing the logged-out name.
        app.click("tvExit");
        assertEquals("MainActivity", screen());
        assertEquals("未登录", text("tvName"));
        assertFalse(UserPrefs.isLoggedIn());
    }

    @Test
    public void feedbackIsSentFromSettings() {
        loggedIn();
        openMe();
        api.ok("Base/app_feedback", "null");
        app.click("ll_shezhi");
        app.click("ll_fankui_s");
        app.type("edt", "下载太慢了");
        app.type("edtPhone", "13900001111");
        clickFor("tvSubmit", "Base/app_feedback");
        assertEquals("content=下载太慢了", field("Base/app_feedback", "content"));
        assertEquals("SettingActivity", screen());
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        loggedIn();
        start(FeedBackActivity.class);
        // Only spaces count as empty, so no feedback request is sent.
        app.type("edt", "   ");
        app.click("tvSubmit");
        assertEquals("请填写反馈意见", toast());
        assertTrue(api.sent("Base/app_feedback").isEmpty());
    }
}
