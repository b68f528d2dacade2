/*
 * Tests the game search screen opened from the home tab. The hot list supplies the box's hint,
 * typing asks for real-time suggestions, and the search button queries by name. A search keyword
 * is then kept as history, which shows on the next visit until it is cleared. With no hot list and
 * no keyword, the search button only shows a toast.
 */
package com.bellaria.quickplay.home;

import static com.bellaria.quickplay.home.HomeFeedTest.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bellaria.quickplay.AppTest;
import com.bellaria.quickplay.ui.MainActivity;
import com.bellaria.quickplay.ui.home.search.GameSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J11: searching games from the home tab's search box. */
public class GameSearchTest extends AppTest {

    @Test
    public void hotListSuggestionsResultsAndAHistoryKeptUntilCleared() {
        api.ok("index/get_index_v6", "[]");
        api.ok("game/get_hot_search_v2", json("{'list':[{'game_id':'7','game_name':'热剑','game_type_name':'动作','dow_num':'5'}]}"));
        api.ok("game/real_time_search", json("{'list':[{'game_id':8,'game_name':'星海传奇'}]}"));
        api.ok("app.php/Game/get_game_lists_by_name", json("[{'id':'8','game_name':'星海传奇','features':'扬帆出海'}]"));
        start(MainActivity.class);
        app.click("home_search");
        // With the box empty, the first hot game's name is shown as the hint.
        assertEquals("热剑", ((EditText) app.view("et_game_search")).getHint().toString());
        app.type("et_game_search", "星");
        // Typing one character is enough to request suggestions, and the suggested name is shown.
        assertTrue(app.texts(), app.texts().contains("星海传奇"));
        app.click("game_search_tv");
        // The keyword is sent as name; contains is used, so the other fields in the body do not
        // matter.
        assertTrue(sent("app.php/Game/get_game_lists_by_name").contains("name=星"));
        assertTrue(app.texts(), app.texts().contains("扬帆出海"));

        app.back();
        app.click("home_search");
        // The previous keyword is listed as a history entry on the next visit.
        assertTrue(app.texts(), app.texts().contains("星 | "));
        app.click("clear_search_history");
        app.back();
        app.click("home_search");
        // After clearing, the history block is hidden entirely, not just left empty.
        assertEquals(View.GONE, app.view("ll_history").getVisibility());
    }

    @Test
    public void anEmptyKeywordWithoutAHotListIsNotSearched() {
        // No hot list answer is stubbed here, so there is no hint to search with when the box is
        // empty.
        start(GameSearchActivity.class);
        app.click("game_search_tv");
        Toast toast = ShadowToast.getLatestToast();
        // The toast text is in the custom view's message, read directly as DiscoverTest.toast
        // does.
        assertEquals("请输入关键字", ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString());
        assertTrue(api.sent("app.php/Game/get_game_lists_by_name").isEmpty());
    }
}
