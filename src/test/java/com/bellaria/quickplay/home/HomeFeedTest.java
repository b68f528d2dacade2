/*
 * Tests the home tab of the main screen: its feed sections, the links out of them, reserving a new
 * game, the customer service page and the message badge. Each test sets canned answers, starts
 * MainActivity, waits for the loads and checks the views or the started screens. json() and pull()
 * are shared with other test classes. child() searches a view tree for the first view of a given
 * class.
 */
package com.bellaria.quickplay.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bellaria.quickplay.AppTest;
import com.bellaria.quickplay.ui.CustomerServerActivity;
import com.bellaria.quickplay.ui.MainActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.stream.Collectors;

/** The home tab: its feed (J9), the links out of it (J10), reserving (J17), customer service (J18), the badge (J19). */
public class HomeFeedTest extends AppTest {

    /**
     * Lets JSON be written with single quotes inside Java strings: "{'a':1}" becomes {"a":1}. Any
     * apostrophe in the text is turned into a quote as well.
     */
    public static String json(String text) {
        return text.replace('\'', '"');
    }

    /** What a finished pull does: SwipeRefreshLayout shows its spinner and calls its listener (its animation does not run here). */
    public static void pull(View v) {
        ((SwipeRefreshLayout) v).setRefreshing(true);
        try {
            // The listener is read from SwipeRefreshLayout's private field, since the finished
            // pull that would call it is not played here.
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(v)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A missing field turns into a failed test rather than a skipped refresh.
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search that returns v itself when it matches and otherwise the first match among
     * its descendants in child order; it returns null when nothing matches or when v is not a
     * ViewGroup.
     */
    private View child(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = child(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void bothCatalogPagesLoadAndAnEmptyPageShowsItsTipUntilAPullBringsRows() {
        // An empty feed, which shows the no-data tip.
        api.ok("index/get_index_v6", "[]");
        start(MainActivity.class);
        app.waitMs(300);
        assertEquals(View.VISIBLE, app.view("tips_no_data").getVisibility());
        // The home tab loads two catalog pages, type 1 and type 2. The values are sorted so the
        // order of the requests does not matter.
        assertEquals("[1, 2]", api.sent("index/get_index_v6").stream()
                .map(r -> r.getRequestUrl().queryParameter("type")).sorted().collect(Collectors.toList()).toString());

        // Three sections: a titled header, a hot game list and one recommended game.
        api.ok("index/get_index_v6", json("[{'type':2,'type_id':1,'title':'今日推荐','desc':'更多'},"
                + "{'type':12,'hot_game_list':[{'id':'7','game_name':'测试之剑','features':'一刀九九九'}]},"
                + "{'type':7,'tj_list':{'game_id':'8','game_name':'星海','game_score':'9.5','dow_num':'30','xia_status':0}}]"));
        pull(app.view("main_refresh"));
        app.waitMs(300);
        String texts = app.texts();
        // The shown score and player count add "分" and "人在玩" to the values sent.
        assertTrue(texts, texts.contains("今日推荐 | 更多 | 测试之剑 | 一刀九九九 | 星海 | 9.5分 | 30人在玩"));
        assertEquals(View.GONE, app.view("tips_no_data").getVisibility());
    }

    @Test
    public void bannerMoreLinkAndMenuOpenTheirScreens() {
        api.ok("index/get_index_v6", json("[{'type':1,'banner':[{'bind_type':'game','bind_id':'7','data':''}]},"
                + "{'type':2,'type_id':4,'title':'排行','desc':'更多'},{'type':114}]"));
        start(MainActivity.class);
        app.waitMs(300);
        // Clicks the first ImageView inside the banner, the one slide bound to game 7.
        child(app.view("home_item_banner"), ImageView.class).performClick();
        app.settle();
        assertEquals("7", app.top().getIntent().getStringExtra("gameId"));
        // Goes back to the main screen between links so that each click finds its view there.
        app.back();
        app.click("rank_recommend_more");
        assertEquals("GameRankActivity", app.top().getClass().getSimpleName());
        app.back();
        app.click("homeMenuGiftCenter");
        assertEquals("GiftCenterActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void reservingANewGameWantsABoundPhoneThenTogglesTheNotice() {
        loggedIn();
        api.ok("index/get_index_v6", json("[{'type':11,'new_game_list':[{'game_id':'9','game_name':'新游','notice_status':0}]}]"));
        // The account has no bound phone yet, so reserving has to stop at the bind prompt.
        api.ok("user/check_band_phone", json("{'is_band_phone':0}"));
        start(MainActivity.class);
        app.waitMs(300);
        app.click("type_11_apply");
        assertTrue(app.texts(), app.texts().contains("需要绑定手机号才能预约新游哦"));
        app.click("tvEnter");
        assertEquals("BindPhoneActivity", app.top().getClass().getSimpleName());
        app.back();

        api.ok("user/check_band_phone", json("{'is_band_phone':1}"));
        api.ok("Server/set_notice", "null");
        app.click("type_11_apply");
        // Putting "&" around the query lets each contains() match one whole parameter, so
        // "&type=1&" cannot match inside another name.
        String notice = "&" + sent("Server/set_notice") + "&";
        assertTrue(notice, notice.contains("&status=1&") && notice.contains("&server_id=9&") && notice.contains("&type=1&"));
        // After a reservation the button offers to cancel it.
        assertEquals("取消预约", ((TextView) app.view("type_11_apply")).getText().toString());
    }

    @Test
    public void customerServiceButtonOpensItsPageWithTheJsBridge() {
        loggedIn();
        api.ok("index/get_index_v6", "[]");
        api.ok("index/getCustomerServiceConfig", json("{'is_show_customer_service_btn':1,'customer_service_url':'https://kf.example/chat'}"));
        start(MainActivity.class);
        app.waitMs(300);
        app.click("float_home");
        // Finds the WebView in the customer service screen's window.
        WebView web = (WebView) child(app.top().getWindow().getDecorView(), WebView.class);
        assertEquals("https://kf.example/chat", shadowOf(web).getLastLoadedUrl());
        // The page reaches the token through the JS interface named "kwgame", which is the
        // activity itself.
        assertEquals("tok-1", ((CustomerServerActivity) shadowOf(web).getJavascriptInterface("kwgame")).getToken());
    }

    @Test
    public void unreadMessagesShowTheBadge() {
        api.ok("index/get_index_v6", "[]");
        // A non-zero show count from the message check makes the badge appear.
        api.ok("user/has_new_msg", json("{'show':2}"));
        start(MainActivity.class);
        app.waitMs(300);
        assertEquals(View.VISIBLE, app.view("tvMsgCount").getVisibility());
    }
}
