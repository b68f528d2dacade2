/*
 * Tests the lists reached from the home tab: the three ranking tabs, the recommended and hot
 * lists, and a topic page with its share link. Each test sets a canned game list, starts the
 * screen with its extras and checks the request parameters and the text shown. GAMES is the
 * single-game answer several of them share.
 */
package com.bellaria.quickplay.home;

import static com.bellaria.quickplay.home.HomeFeedTest.json;
import static com.bellaria.quickplay.home.HomeFeedTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bellaria.quickplay.AppTest;
import com.bellaria.quickplay.ui.home.rank.GameRankActivity;
import com.bellaria.quickplay.ui.home.recommend.RecommendActivity;
import com.bellaria.quickplay.ui.home.special.SpecialDetailActivity;

import org.junit.Test;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import okhttp3.mockwebserver.MockResponse;

import java.util.stream.Collectors;

/** The lists the home tab links to: rankings (J12), recommended and hot (J13), a topic (J14). */
public class HomeListsTest extends AppTest {
    /**
     * One game with the fields the ranking and recommended rows show.
     */
    private static final String GAMES = json("[{'id':'7','game_name':'测试之剑','game_type_name':'动作','game_score':'9.1','dow_num':'12','game_size':'256M'}]");

    @Test
    public void rankingsShowThreeTabsEachLoadingItsList() {
        api.ok("app.php/", GAMES);
        start(GameRankActivity.class, "game_rank", 1);
        app.waitMs(300);
        // The three tab titles, with empty texts between them.
        assertTrue(app.texts(), app.texts().contains("热门榜 |  | 新游榜 |  | 期待榜"));
        // Each tab posts its list type in the body. The regex keeps the digit after c_type=, and
        // sorting gives "[1, 2, 3]" whatever order the tabs load in.
        assertEquals("[1, 2, 3]", api.sent("app.php/").stream().map(r -> r.getBody().clone().readUtf8()
                .replaceAll(".*c_type=(\\d).*", "$1")).sorted().collect(Collectors.toList()).toString());
        // The row adds "分" to the score and "下载" to the download count, and places the size
        // between them.
        assertTrue(app.texts(), app.texts().contains("测试之剑 | 动作 | 9.1分   256M   12下载"));
    }

    @Test
    public void aFailedRankRefreshStopsItsSpinner() {
        api.ok("app.php/", GAMES);
        start(GameRankActivity.class, "game_rank", 1);
        api.answer("app.php/", new MockResponse().setResponseCode(500));
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) app.view("rank_swipe");
        pull(spinner);
        app.waitMs(300);
        // Three tab loads when the screen opens plus one from the pull; only the last one fails.
        assertEquals(4, api.sent("app.php/").size());
        assertFalse(spinner.isRefreshing());
    }

    @Test
    public void recommendedAndHotListsAskTheirOwnEndpoints() {
        api.ok("game/get_today_recommend_JP", GAMES);
        start(RecommendActivity.class, "list_type", 0, "list_title", "今日推荐", "type_id", "5");
        // The type_id extra is passed on to the request.
        assertTrue(sent("game/get_today_recommend_JP").contains("type_id=5"));
        assertTrue(app.texts(), app.texts().contains("今日推荐 | 测试之剑 | 动作 | 9.1分 · 12下载"));

        api.ok("index/getGameList", json("[{'id':'8','game_name':'星海'}]"));
        // list_type 1 switches to the hot list, which loads from index/getGameList.
        start(RecommendActivity.class, "list_type", 1, "list_title", "热门游戏", "type_id", "0");
        assertTrue(app.texts(), app.texts().contains("热门游戏 | 星海"));
    }

    @Test
    public void aTopicShowsItsGamesAndSharesWithItsId() {
        loggedIn();
        api.ok("index/getProjectList", json("{'title':'暑期专题','note':'清凉一夏','project_game_list':"
                + "[{'id':'7','relation_game_name':'测试之剑','introduction':'一刀九九九'}]}"));
        // The share link comes from the server, asked for with type 2 and the topic id.
        api.ok("user/get_share_info", json("{'title':'暑期专题','url':'https://share.example/t/3'}"));
        start(SpecialDetailActivity.class, "special_id", "3");
        assertTrue(app.texts(), app.texts().contains("暑期专题 | 清凉一夏 | 测试之剑 |  | 一刀九九九"));
        app.click("share_wx");
        String shared = "&" + sent("user/get_share_info") + "&";
        // Each parameter is matched as a whole between "&" marks.
        assertTrue(shared, shared.contains("&type=2&") && shared.contains("&id=3&") && shared.contains("&token=tok-1&"));
    }
}
