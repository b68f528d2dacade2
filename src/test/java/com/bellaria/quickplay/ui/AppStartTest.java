/*
 * Runs one first start from the launcher as a new user: the permission notice, the guide's pages,
 * then MainActivity showing the home feed from the mock server.
 */
package com.bellaria.quickplay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bellaria.quickplay.AppTest;
import com.bellaria.quickplay.ui.splash.SplashActivity;
import com.bellaria.quickplay.util.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The launcher's start: first-run notice, the guide, then MainActivity with the home feed. */
public class AppStartTest extends AppTest {

    /** A new user: the first-run guides show. */
    @Before
    public void newUser() {
        UserPrefs.setWelfareGuideShown(false);
        UserPrefs.setCustomerGuideShown(false);
        UserPrefs.setInviteGuideShown(false);
    }

    @Test
    public void launcherLeadsThroughTheGuideToTheHomeFeed() {
        // A home feed of one hot-game section holding one game, whose name is the text checked at
        // the end.
        api.ok("index/get_index_v6", "[{\"type\":12,\"type_id\":12,\"title\":\"热门游戏\",\"hot_game_list\":"
                + "[{\"id\":\"7\",\"game_name\":\"测试之剑\",\"features\":\"一刀九九九\",\"icon\":\"\",\"cover\":\"\"}]}]");
        app.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));

        app.click("pm_ok");
        app.waitMs(1500);
        // The guide is SplashActivity1. It takes three left swipes before its button is clicked.
        assertEquals("SplashActivity1", app.top().getClass().getSimpleName());
        for (int page = 1; page <= 3; page++) {
            app.swipe("viewpager", "left");
            app.waitMs(600);
        }
        app.click("button");
        app.waitMs(500);

        assertEquals("MainActivity", app.top().getClass().getSimpleName());
        // iv_know is clicked before the feed text is checked, because newUser cleared the
        // first-run guide flags.
        app.click("iv_know");
        assertTrue(app.texts(), app.texts().contains("测试之剑"));
    }
}
