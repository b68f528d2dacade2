/*
 * Drives the discover tab of MainActivity: the category list with the recommend page, a category's
 * games with their sort popup and ad banner, and game news with its search. It also holds the
 * static helpers that the other tests in this package import. row, find, tap and inPopup locate
 * and press views in the live view tree. has and toast check what was sent and what was shown.
 * Every helper that taps calls app.settle so that the work the click posts has run before the next
 * assertion.
 */
package com.bellaria.quickplay.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaria.quickplay.AppDriver;
import com.bellaria.quickplay.AppTest;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The discover tab: categories with the recommend page and a type's games, game news and its search. */
public class DiscoverTest extends AppTest {

    @Before
    public void answers() throws Exception {
        // Category ids 5 and 6 are the values the tests expect back as type_id.
        api.ok("Game/get_type_list", "[{\"id\":\"5\",\"type_name\":\"卡牌\"},{\"id\":\"6\",\"type_name\":\"射击\"}]");
        api.ok("Game/get_recommend", "[{\"id\":\"7\",\"game_name\":\"测试之剑\",\"features\":\"一刀九九九\"}]");
        // The adv block fills the banner above the list, and its url is what tapping the banner
        // opens.
        api.ok("Game/get_game_lists_by_type", "{\"adv\":{\"type\":\"article\",\"url\":\"http://127.0.0.1:1/a\",\"id\":1,"
                + "\"type_name\":\"卡牌精选\"},\"list\":[{\"id\":\"9\",\"relation_game_name\":\"牌神\",\"game_score\":9.1}]}");
        api.ok("Article/get_article_lists", "[{\"id\":\"3\",\"title\":\"版本前瞻\",\"description\":\"新英雄\",\"url\":\"http://127.0.0.1:1/n3\"}]");
    }

    @Test
    public void categoryShowsItsGamesSortsThemAndItsAdOpens() {
        start(MainActivity.class);
        app.click("ll_discover");
        assertTrue(app.texts(), app.texts().contains("测试之剑"));

        tap(app, row(app, "卡牌"));
        // The score 9.1 is shown with a suffix appended, as 9.1分.
        assertTrue(app.texts(), app.texts().contains("卡牌精选 | 牌神 | 9.1分"));
        app.click("ivSort");
        // In the sort popup, the view with id tv2 is the score order, sent as sort=score for the
        // current category, 5.
        inPopup(app, R.id.tv2);
        has(sent("Game/get_game_lists_by_type"), "type_id=5", "sort=score");

        app.click("banner");
        assertEquals("http://127.0.0.1:1/a", app.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void homeRowOpensTheTabOnItsCategory() {
        // A type 102 home row with cate_id 6 links to the discover tab. Its block_more button
        // should open that tab with category 6 selected.
        api.ok("index/get_index_v6", "[{\"type\":102,\"type_id\":102,\"title\":\"H5推荐\",\"cate_id\":\"6\",\"h5_data\":[]}]");
        start(MainActivity.class);
        app.click("block_more");
        // The wait lets the tab switch and the category selection finish before the selected state
        // is read.
        app.waitMs(300);

        assertTrue(find(app.top().getWindow().getDecorView(), "射击").isSelected());
        has(sent("Game/get_game_lists_by_type"), "type_id=6");
    }

    @Test
    public void newsOpenInTheWebPage() {
        start(MainActivity.class);
        app.click("ll_discover");
        app.click("game_news");
        tap(app, row(app, "版本前瞻"));

        assertEquals("H5Activity", app.top().getClass().getSimpleName());
        assertEquals("http://127.0.0.1:1/n3", app.top().getIntent().getStringExtra("url"));
        // The news list asks for page 1 with 10 rows, and category=1 is also used by the news
        // search.
        has(sent("Article/get_article_lists"), "category=1", "p=1", "r=10");
    }

    @Test
    public void newsSearchFindsByKeywordAndAsksForOne() {
        api.ok("article/search", "{\"list\":[{\"title\":\"攻略大全\",\"description\":\"打法\",\"url\":\"http://127.0.0.1:1/s\"}]}");
        start(MainActivity.class);
        app.click("ll_discover");
        app.click("game_news");
        app.waitMs(500);
        app.click("tv_information_search");
        app.click("search");
        // Searching with an empty box shows a toast and sends no request.
        assertEquals("请输入关键词", toast());
        assertTrue(api.sent("article/search").isEmpty());

        app.type("et_information_search", "攻略");
        app.click("search");
        assertTrue(app.texts(), app.texts().contains("攻略大全 | 打法"));
        has(sent("article/search"), "category=1", "keyword=攻略", "p=1");
    }

    /** Unhooks the screens that earlier tests left open from EventBus, so that they miss this test's events. */

    /** The text of the last toast (ToastUtils puts it in a view of its own). */
    static String toast() {
        // When ToastUtils gives the toast a custom view, ShadowToast has no text for it. The text
        // is then read from the view's android.R.id.message. With no toast at all, the method
        // returns null.
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Checks that the fields (name=value) are among those sent, in any order. */
    static void has(String sent, String... fields) {
        // The body is split on & and each field must equal one part exactly, so status=1 does not
        // match status=10. A value that holds & would be split into separate parts.
        for (String f : fields) assertTrue(sent, java.util.Arrays.asList(sent.split("&")).contains(f));
    }

    /** The list row that shows the text, in the dialog on top if one shows. */
    static View row(AppDriver app, String text) {
        // The latest dialog is searched first only while it still shows, because a closed dialog
        // stays the latest one.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
        if (v == null) v = find(app.top().getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps the view, a list row or a view in one, as a finger on it would. */
    static void tap(AppDriver app, View v) {
        // performClick runs the view's listener directly, without sending touch events.
        v.performClick();
        app.settle();
    }

    /** Taps the view with the id in the popup window on top; gives its text. */
    static String inPopup(AppDriver app, int id) {
        // Only the popup window opened most recently is searched. If the id is not in that popup,
        // tap receives null and throws.
        View v = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
        tap(app, v);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /**
     * Searches depth-first in child order and returns the first shown TextView whose whole text
     * equals the given text. Hidden views and partial matches never count.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
