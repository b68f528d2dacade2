/*
 * Drives the Me tab's game and gift screens against canned API answers, checking both what each
 * screen shows and what each request carried. Each test registers its answers, opens a screen
 * through me() or start(), and waits with shows() or toasted() before asserting. sent() then gives
 * the request text. GIFT and game() build shared rows in the single-quoted form that j() turns
 * into JSON. An answer can be replaced mid-test, and later fetches of that path then get the new
 * one.
 */
package com.bellaria.quickplay.me2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.bellaria.quickplay.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;

/** J64-J68: my games, my gift codes, the gift centre, gift search and a gift's detail. */
public class GamesAndGiftsTest extends MeTabTest {
    /**
     * Format with the id, then the name. Every row it makes has the same content and dates, and
     * has is_receive and status at 1, so tests tell rows apart only by id and name.
     */
    static final String GIFT = "{'id':'%s','giftbag_name':'%s','desribe':'金币x100','start_time':'06-01','end_time':'06-30','is_receive':1,'status':1}";

    /**
     * Wraps one game row in a JSON array. The id also makes pack_name unique: id 1001 gives
     * com.example.g1001. The screen joins game_type_name, game_score, game_size and dow_num into
     * the single text checked below.
     */
    static String game(String id, String name) {
        return j("[{'id':'" + id + "','relation_game_name':'" + name + "','features':'热血','game_type_name':'角色扮演',"
                + "'game_score':9.5,'game_size':'256M','dow_num':'100','discount':'10.0','pack_name':'com.example.g" + id + "'}]");
    }

    @Test
    public void myGamesListPlayedAndCollectedGamesWithDownloadButtons() {
        // Played and collected games are answered with different names, so seeing both names
        // proves both lists were fetched and rendered.
        api.ok("Game/my_once_game", game("1001", "星辰传说")).ok("Game/my_collect_game", game("1002", "仙剑奇缘"));
        me("itemMyGame");
        shows("曾玩过", "星辰传说", "仙剑奇缘", "角色扮演|9.5分 256M 100");
        assertTrue(sent("Game/my_collect_game").contains("p=1"));
        // The download button is checked only as far as the WiFi prompt it puts on screen.
        app.click("game_progress");
        shows("您还没有连接WiFi");
    }

    @Test
    public void myGiftCodesShowThreeUntilExpandedAndCopyACode() {
        // Four codes in one comma-separated novice string. The list shows the first three (A-3
        // visible, A-4 not) until tv_develop expands it.
        api.ok("Gift/get_my_gift_list", j("[{'giftbag_id':'11','giftbag_name':'新手礼包','desc':'每日登录','novice':'A-1,A-2,A-3,A-4'}]"));
        me("ll_libao");
        shows("新手礼包", "礼包激活码：A-3");
        assertFalse(app.texts().contains("A-4"));
        app.click("tv_develop");
        shows("礼包激活码：A-4");
        // Copy takes the first code of the row, so the clipboard must hold A-1 rather than the
        // last code shown.
        app.click("tv_activation_copy");
        toasted("复制成功");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A-1", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // The whole flow makes exactly two list requests, so adding or dropping a reload fails
        // here.
        assertEquals(2, api.sent("Gift/get_my_gift_list").size());
    }

    @Test
    public void theGiftCentreDropsAGiftThatIsGoneWhenTaken() {
        loggedIn();
        // A home section of type 2 whose "more" button, rank_recommend_more, opens the gift
        // centre.
        api.ok("index/get_index_v6", j("[{'type':2,'type_id':2,'title':'礼包','desc':'更多'}]"));
        api.ok("Game/get_type_list", j("[{'id':'5','type_name':'角色扮演'}]"));
        api.ok("gift/gift_list", j("{'recive_num':'3','normal_list':[" + String.format(GIFT, "101", "星辰礼包") + "]}"));
        // The take fails with an envelope code; the toast must carry the server's msg unchanged.
        api.answer("gift/get_giftbag", "{\"code\":1014,\"msg\":\"礼包已被领完\",\"data\":null}");
        start(MainActivity.class);
        app.click("rank_recommend_more");
        shows("礼包中心", "角色扮演", "已领取的礼包：3", "普通礼包", "星辰礼包", "充值礼包");
        // The only category has id 5, so the gift list request must be filtered by cid=5.
        assertTrue(api.sent("gift/gift_list").stream().anyMatch(r -> r.getPath().contains("cid=5")));

        app.click("game_gift_take");
        toasted("礼包已被领完");
        assertTrue(sent("gift/get_giftbag").contains("gift_id=101"));
        // The row leaves the list even though the take was refused.
        assertFalse(textsIn("gift_list").contains("星辰礼包"));
    }

    @Test
    public void theGiftCentresCategoryMenuWaitsForItsCategories() {
        // With the category request failing, the category menu has nothing to open, and the gift
        // centre must stay on top.
        api.answer("Game/get_type_list", new MockResponse().setResponseCode(500));
        start(com.bellaria.quickplay.ui.home.gamegifts.GiftCenterActivity.class);
        app.click("gift_tab_more");
        assertEquals("GiftCenterActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void searchingGiftsNeedsAKeywordAndTakingOneDropsItFromTheResults() {
        loggedIn();
        api.ok("gift/search", j("{'total_num':'2','list':[" + String.format(GIFT, "7", "星辰礼包") + "," + String.format(GIFT, "8", "仙剑礼包") + "]}"));
        api.ok("gift/get_giftbag", j("{'recive_num':4}"));
        start(com.bellaria.quickplay.ui.home.gamegifts.GiftCenterActivity.class);
        app.click("gifts_search");
        // The first search tap has an empty field and must only toast.
        app.click("tv_search");
        toasted("请输入关键字");
        app.type("dialog_gift_search", "礼包");
        app.click("tv_search");
        shows("找到2个礼包", "星辰礼包", "仙剑礼包");
        assertTrue(sent("gift/search").contains("keyword=礼包"));

        app.click("game_gift_take");
        // The header counts the remaining rows, not total_num: two rows, take one, and the header
        // shows one.
        shows("找到1个礼包");
        assertFalse(app.texts().contains("星辰礼包"));
        assertTrue(sent("gift/get_giftbag").contains("gift_id=7"));
    }

    @Test
    public void aGiftsDetailTakesItsCodeAndShowsIt() {
        // is_receive is filled with %d and novice with %s, so one template serves the detail
        // before and after taking the code.
        String detail = "{'game_id':1001,'game_name':'星辰传说','giftbag_name':'新手礼包','novice_num':35,'desribe':'金币x100',"
                + "'digest':'游戏内兑换','start_time':'06-01','end_time':'06-30','is_receive':%d,'novice':'%s'}";
        api.ok("Gift/get_my_gift_list", j("[{'giftbag_id':'11','giftbag_name':'新手礼包','novice':''}]"));
        // The first detail has no code and get_novice returns null data, so the code can only
        // reach the screen through a later detail fetch.
        api.ok("gift/detail", j(String.format(detail, 1, ""))).ok("Gift/get_novice", "null");
        me("ll_libao");
        clickRow("rv", 0);
        // novice_num 35 is shown as a 35% remainder.
        shows("星辰传说", "剩余35%", "礼包内容：金币x100");
        assertTrue(sent("gift/detail").contains("giftbag_id=11"));

        // The detail answer is swapped before tapping, so the code XC-2024 on screen proves the
        // detail is fetched again after get_novice.
        api.ok("gift/detail", j(String.format(detail, 0, "XC-2024")));
        app.click("gift_detail_get");
        shows("礼包激活码：XC-2024");
        assertTrue(sent("Gift/get_novice").contains("gift_id=11"));
    }
}
