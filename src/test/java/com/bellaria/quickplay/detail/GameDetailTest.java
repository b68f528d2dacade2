/*
 * Tests game 7's page as opened by DetailCase.openGame: its info sections, collecting, sharing,
 * reserving, and the welfare sheet with server reminders. It also tests strategies, activities,
 * rebate and the login of the SDK jump. Each test sets answers for the endpoints a step calls and
 * acts on views by id or by row text. It then checks texts, the next activity's extras or the
 * fields of the last request. Different game setups come through openGame's aside and other
 * arguments.
 */
package com.bellaria.quickplay.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bellaria.quickplay.ui.detail.GameSdkJumpDetailActivity;

import org.junit.Test;

/** J25-J28 and J32-J35: the game page, its bottom bar, its sheets and the screens it opens. */
public class GameDetailTest extends DetailCase {

    @Test
    public void pageShowsTheGameItsInfoPricesAndRelatedGames() {
        // Two empty screenshot urls, so the viewer's counter starts at "1/2".
        api.ok("Game/get_game_detail_v1", "{\"introduction\":\"王者归来\",\"screenshot\":[\"\",\"\"],\"game_type_name\":[\"动作\"],"
                + "\"recommend_games\":[{\"id\":\"8\",\"relation_game_name\":\"另一把剑\",\"dow_num\":\"40\"}]}");
        api.ok("game/vipPriceList", "{\"vip_price_dec\":\"充值即得\",\"list\":[{\"level_name\":\"VIP1\",\"price_text\":\"6元\"}]}");
        openGame("", PLAIN);

        String texts = app.texts();
        // The expected strings assume the screen texts are joined with " | ", so a row's name and
        // price read "VIP1 | 6元".
        for (String s : new String[]{"测试之剑", "一刀九九九", "王者归来", "动作", "VIP1 | 6元", "另一把剑 | 40人在玩"}) {
            assertTrue(s + " in " + texts, texts.contains(s));
        }
        assertSent("Game/get_game_detail_v1", "game_id=7");
        app.click("ivItem");
        assertTrue(app.texts(), app.texts().startsWith("1/2"));
        app.back();
        // Two swipes bring the related games into view. Clicking the row ll1 then opens game 8,
        // passed as the gameId extra.
        app.swipe("rootRv", "up");
        app.swipe("rootRv", "up");
        app.click("ll1");
        assertEquals("8", app.top().getIntent().getStringExtra("gameId"));
    }

    @Test
    public void collectSendsTheToggleAndShowsTheNewCount() {
        loggedIn();
        api.ok("Game/collect_game", "{\"collect_cnt\":\"6\"}");
        openGame("", PLAIN);
        app.click("llBottomSave");
        waitFor("已收藏");
        // status=0 is sent for the first collect. The answer's collect_cnt 6 replaces the header's
        // collect_num 5 in tvSave.
        assertSent("Game/collect_game", "game_id=7", "status=0");
        assertEquals("已收藏", text("tvBottomSave"));
        assertEquals("6", text("tvSave"));
    }

    @Test
    public void shareOpensTheSheetWhichClosesWhenTheShareFails() {
        loggedIn();
        api.ok("user/get_share_info", "{\"title\":\"测试之剑\",\"url\":\"http://share.example/7\"}");
        openGame("", PLAIN);
        app.click("llBottomShare");
        waitFor("分享到");
        assertSent("user/get_share_info", "type=3");
        // The share target fails here, so the sheet closes and the failure toast is shown.
        app.click("llQQ");
        assertTrue(!app.texts().contains("分享到"));
        assertToast("QQ版本过低或者没有安装，需要升级或安装QQ才能使用！");
    }

    @Test
    public void reservingNeedsABoundPhoneThenTogglesTheButton() {
        loggedIn();
        // Code 4025 makes the reservation show the bind-phone prompt. After cancelling, a plain
        // answer toggles the button. is_open_server 0 in aside is what the button depends on here.
        api.answer("Server/set_notice", "{\"code\":4025,\"msg\":\"未绑定\",\"data\":null}");
        openGame(",\"is_open_server\":0", PLAIN);
        app.click("btnOrder");
        waitFor("需绑定手机号码才能开启提醒功能");
        app.click("tvCancel");

        api.ok("Server/set_notice", "null");
        app.click("btnOrder");
        waitFor("取消预约");
        assertSent("Server/set_notice", "server_id=7", "type=1", "status=1");
    }

    @Test
    public void welfareSheetShowsTheFullTextAndServerRowsSetReminders() {
        loggedIn();
        api.ok("user/check_band_phone", "{\"is_band_phone\":1}");
        api.ok("Server/set_notice", "null");
        // Four lines of welfare text joined by \n must all show in the sheet before its confirm
        // button. The server row's server_id 31 is sent with type=2, unlike the game reservation's
        // type=1.
        openGame("", "\"benefit_dec\":{\"title\":\"福利\",\"content\":\"一\\n二\\n三\\n四\"},\"rebate_dec\":{},"
                + "\"new_server\":{\"title\":\"新服\",\"list\":[{\"server_name\":\"一服\",\"start_time\":\"明天\",\"server_id\":31}]},");
        app.click("ll_fuli");
        assertTrue(app.texts(), app.texts().contains("一\n二\n三\n四 | 确定"));
        app.click("dialog_btn");

        app.click("iv_service_more");
        app.click("notice_me");
        waitFor("取消提醒");
        assertSent("Server/set_notice", "server_id=31", "type=2", "status=1");
    }

    @Test
    public void strategiesOpenTheirPages() {
        api.ok("article/activityStrategy", "{\"title\":\"速通\",\"data\":[{\"title\":\"速通\",\"tag\":\"新手\",\"url\":\"http://a.example/1\"}]}");
        openGame("", PLAIN);
        app.click("tvGameStrategyMore");
        waitFor("速通");
        // Strategies are asked for with type=0, and clicking a row passes that row's url to the
        // next activity.
        assertSent("article/activityStrategy", "type=0");
        app.click("clLayout");
        assertEquals("http://a.example/1", app.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void activitiesListOpensTheArticle() {
        api.ok("Article/get_article_lists", "[{\"id\":\"61\",\"title\":\"双倍经验\"}]");
        api.ok("Game/get_game_detail_v1", "{\"introduction\":\"王者归来\",\"screenshot\":[],\"game_type_name\":[\"动作\"],\"recommend_games\":[],"
                + "\"activity_articles\":[{\"id\":\"60\",\"title\":\"开服活动\"}]}");
        openGame("", PLAIN);
        waitFor("开服活动");
        app.swipe("rootRv", "up");
        app.click("title_active_more");
        waitFor("双倍经验");
        // Activities are asked for with category=3 under the title "活动". Clicking a row opens
        // post_details with that article's id 61.
        assertSent("Article/get_article_lists", "category=3");
        assertEquals("活动", text("tvTitle"));
        clickIn("双倍经验", null);
        assertSent("community/post_details", "post_id=61");
    }

    @Test
    public void rebateButtonOpensTheFormForThisGame() {
        loggedIn();
        openGame("", "\"benefit_dec\":{},\"rebate_dec\":{\"title\":\"返利\",\"content\":\"满百返十\",\"is_rebate\":1},\"new_server\":{},");
        app.click("btn_fanli");
        assertEquals("ForRebateDetailActivity", app.top().getClass().getSimpleName());
        // With is_rebate 1, btn_fanli opens ForRebateDetailActivity, which is expected to ask
        // apply_init for game 7.
        assertSent("rebate/apply_init", "game_id=7");
    }

    @Test
    public void sdkJumpShowsTheGameAfterTheSdkAccountLogsIn() {
        api.ok("user/user_login", "{\"token\":\"t9\",\"account\":\"sdk1\"}");
        // Here get_game_v2 is answered without delay. tvSwitch logs in the account from the json
        // extra, and the game page then loads game 7.
        api.ok("game/get_game_v2", game("", PLAIN));
        start(GameSdkJumpDetailActivity.class, "tag", true, "json", "{\"account\":\"sdk1\",\"password\":\"p\",\"game_id\":\"7\"}");
        app.click("tvSwitch");
        waitFor("一刀九九九");
        assertSent("game/get_game_v2", "game_id=7");
    }
}
