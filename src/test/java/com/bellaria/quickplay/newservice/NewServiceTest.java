/*
 * Checks the new-servers tab: reminders for upcoming servers, reservations for new games, and the
 * search over both lists. SERVERS and GAMES are the canned list answers, and bound() opens the tab
 * as a logged-in user whose phone check passes. waitFor() and toast() are public statics that poll
 * the screen and read the latest toast, including toasts that carry their own view.
 */
package com.bellaria.quickplay.newservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bellaria.quickplay.AppDriver;
import com.bellaria.quickplay.AppTest;
import com.bellaria.quickplay.ui.MainActivity;

import org.junit.Test;

/** The new-servers tab (J39, J40) and its search (J41). */
public class NewServiceTest extends AppTest {
    /**
     * One day group with server 51 of game 7. click is 0, so tapping the row shows click_notice
     * instead of opening anything.
     */
    private static final String SERVERS = "[{\"time\":\"06-01 10:00\",\"list\":[{\"id\":\"51\",\"game_id\":\"7\","
            + "\"game_name\":\"测试之剑\",\"server_name\":\"双线9服\",\"start_time\":\"06-01\",\"notice_status\":0,"
            + "\"click\":0,\"click_notice\":\"该服暂未开放\"}]}]";
    /**
     * One new game, 61, not yet reserved.
     */
    private static final String GAMES = "[{\"id\":\"61\",\"game_name\":\"新游之光\",\"time\":\"06-02\",\"notice_status\":0}]";

    private void bound() {
        loggedIn();
        // Answering the phone check as bound lets a reminder or reservation tap go on to
        // set_notice.
        api.ok("user/check_band_phone", "{\"is_band_phone\":1}").ok("Server/set_notice", "null");
        start(MainActivity.class);
        app.click("ll_open_service");
    }

    @Test
    public void upcomingServerGetsAReminder() {
        api.ok("server/new_server", SERVERS);
        bound();
        waitFor(app, "双线9服");
        assertTrue(app.texts(), app.texts().contains("双线9服"));

        app.click("btnTip");
        waitFor(app, "取消提醒");
        // The reminder is set for the server's own id, 51.
        assertTrue(sent("Server/set_notice"), sent("Server/set_notice").contains("server_id=51"));
        assertTrue(app.texts(), app.texts().contains("取消提醒"));
    }

    @Test
    public void newGameIsReserved() {
        api.ok("server/new_server", GAMES);
        bound();
        app.click("new_game");
        // Gives the new-game page time to load before polling for its row.
        app.waitMs(500);
        waitFor(app, "新游之光");
        assertTrue(app.texts(), app.texts().contains("新游之光"));

        app.click("tvOrder");
        waitFor(app, "取消预约");
        String notice = sent("Server/set_notice");
        // A reservation sends the game id 61 as server_id, with type=1 and status=1.
        assertTrue(notice, notice.contains("type=1") && notice.contains("server_id=61") && notice.contains("status=1"));
        assertTrue(app.texts(), app.texts().contains("取消预约"));
    }

    @Test
    public void searchFillsBothPagesAndAClosedServerShowsItsNotice() {
        // Adding a group-level game_name lets the same answer fill both search pages: the server
        // row on one and 新游之光 on the other.
        api.ok("server/new_server", SERVERS.replace("\"list\"", "\"game_name\":\"新游之光\",\"list\""));
        start(MainActivity.class);
        app.click("ll_open_service");
        app.click("iv_home_more");
        app.type("et_search", "测试");
        app.click("tvSearch");
        waitFor(app, "双线9服");
        waitFor(app, "新游之光");
        // Each page sends its own keyword request, two in all.
        assertEquals(2, api.sent("server/new_server").stream()
                .filter(r -> r.getRequestUrl().queryParameter("keyword") != null).count());
        assertTrue(app.texts(), app.texts().contains("双线9服"));

        app.click("item_root");
        assertTrue(app.texts(), app.texts().contains("该服暂未开放"));
    }

    @Test
    public void emptySearchIsRefused() {
        start(MainActivity.class);
        app.click("ll_open_service");
        app.click("iv_home_more");
        app.click("tvSearch");
        assertEquals("搜索内容不能为空", toast());
        // The empty search must not send any request with a keyword.
        assertEquals(0, api.sent("server/new_server").stream()
                .filter(r -> r.getRequestUrl().queryParameter("keyword") != null).count());
    }

    /** Lets the app run until the text shows or is toasted (answers may come in a chain). */
    public static void waitFor(AppDriver app, String text) {
        // Polls at most 100 times at 100 ms, about 10 s of app time, and stops early when the text
        // is on screen or the latest toast equals it exactly. It never fails on its own, so
        // callers assert afterwards.
        for (int i = 0; i < 100 && !app.texts().contains(text) && !text.equals(toast()); i++) app.waitMs(100);
    }

    /** The text of the last toast (ToastUtils puts it in its own view). */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        // A toast with its own view gives no shadow text, so the text is read from its
        // android.R.id.message view. With no toast at all, the result is null.
        if (text == null && t != null && t.getView() != null) {
            text = String.valueOf(((android.widget.TextView) t.getView().findViewById(android.R.id.message)).getText());
        }
        return text;
    }
}
