/*
 * Covers the game-transfer centre: the game list with points and search by name, an empty search,
 * and the welfare of a game that is not installed. It also covers the full application form and
 * the records with their help page. The tests set answers for the transfer endpoints, open the
 * centre through welfare or start an activity directly, and check screen texts and request forms.
 * answerWith lets trans_select give a second answer when the form carries role_name.
 */
package com.bellaria.quickplay.benefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.bellaria.quickplay.ApiServer;
import com.bellaria.quickplay.ui.benefit.turncentre.others.HelpTurnActivity;
import com.bellaria.quickplay.ui.benefit.turncentre.turn.ChoiceWelfareActivity;
import com.bellaria.quickplay.util.UserPrefs;

import org.junit.Test;

/** J49-J52: the game-transfer centre, its welfare choice, the application form, records and help. */
public class TurnCentreTest extends BenefitAppTest {
    /**
     * Two games, 1001 and 1003. The search test expects only 1003 to remain after searching.
     */
    static final String GAMES = "[{\"id\":\"1001\",\"relation_game_name\":\"星辰传说\",\"features\":\"热血国战\"},"
            + "{\"id\":\"1003\",\"relation_game_name\":\"三国霸业\",\"features\":\"经典策略\"}]";

    @Test
    public void centreListsGamesAndPointsAndSearchesByName() {
        api.ok("transfer/game_list", GAMES).ok("transfer/my_transfer_desc", "{\"transfer_spot\":\"88\"}");
        welfare("dialog_turn_centre");
        assertEquals("TurnCentreActivity", app.top().getClass().getSimpleName());
        shows("88 | ", "星辰传说", "三国霸业");
        // The first page is asked for with ten rows per page.
        assertTrue(sent("transfer/game_list").contains("p=1") && sent("transfer/game_list").contains("r=10"));

        app.click("tv_turn_search");
        // The search answer is set before typing, so the list after typing holds only 1003.
        api.ok("transfer/game_list", "[{\"id\":\"1003\",\"relation_game_name\":\"三国霸业\"}]");
        app.type("tv_turn_search", "三国");
        shows("三国霸业");
        assertTrue(sent("transfer/game_list").contains("name=三国"));
        assertFalse(app.texts(), app.texts().contains("星辰传说"));
    }

    @Test
    public void searchWithAnEmptyKeywordAsksForOne() {
        welfare("dialog_turn_centre");
        app.click("tv_turn_search");
        // The count is taken after search opens, so the equality below shows that the empty
        // keyword sent nothing new.
        int sentBefore = api.sent("transfer/game_list").size();
        ((TextView) app.view("tv_turn_search")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        toasted("请输入关键字");
        assertEquals(sentBefore, api.sent("transfer/game_list").size());
    }

    @Test
    public void welfareOfAGameNotInstalledLeadsToItsDownload() {
        // pack_name names a package that is not installed here, so choosing the welfare should
        // bring up the download prompt, whose confirm opens GameDetailActivity.
        api.ok("transfer/game_list", GAMES).ok("transfer/game_details", "{\"game\":{\"id\":\"1001\","
                + "\"relation_game_name\":\"星辰传说\",\"pack_name\":\"com.example.notinstalled\"},\"transfer_conditions\":"
                + "[{\"id\":101,\"is_transfer\":1,\"recharge_total\":100,\"reward_description\":\"元宝x500\",\"transfer_spot\":30}]}");
        welfare("dialog_turn_centre");
        clickRow("rlv_turn", 0);
        shows("元宝x500", "消耗转游点：30点");
        assertTrue(sent("transfer/game_details").contains("game_id=1001"));

        clickRow("rlv_welfare", 0);
        shows("请先下载游戏");
        app.click("tvAllow");
        assertEquals("GameDetailActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void applicationPicksBothSidesAndSubmits() {
        loggedIn();
        UserPrefs.saveBoundPhone("138****8000");
        // pack_name here is the tested app's own package, which is installed, so the form opens
        // instead of the download prompt.
        api.ok("transfer/game_details", "{\"game\":{\"id\":\"1001\",\"relation_game_name\":\"星辰传说\","
                + "\"pack_name\":\"com.bellaria.quickplay\"},\"transfer_conditions\":[{\"id\":101,\"is_transfer\":1}]}");
        api.ok("transfer/trans_select", "[{\"game_id\":\"1002\",\"relation_game_name\":\"仙剑奇缘\",\"user_id\":\"12\","
                + "\"nickname\":\"小号二\",\"server_name\":\"双线1服\",\"role_name\":\"剑客\"}]");
        // trans_select answers with the account list by default. Once the form carries role_name,
        // it answers with sum 268, which the form shows.
        answerWith("transfer/trans_select", "role_name", "{\"sum\":\"268\"}");
        api.ok("transfer/trans_sms", "null").ok("transfer/trans_apply", "{}");
        start(ChoiceWelfareActivity.class, "gameId", "1001");
        shows("申请");
        app.click("tv_welfare_apply");
        // Seven pickers: game, account, server and role on one side, then account, server and role
        // on the other.
        pick("tv_game_name", "tv_small_name", "tv_game_partition", "tv_game_role",
                "tv_small_name_change", "tv_game_partition_change", "tv_game_role_change");
        app.click("verificationCodeTextView");
        app.type("edtVerCode", "123456");
        shows("268", "138****8000");
        // Submitting waits until the button becomes enabled.
        ApiServer.idleUntil(app.view("btnSubmitTo")::isEnabled);
        app.swipe("tv_game_name", "up");

        app.click("btnSubmitTo");
        toasted("申请成功");
        assertTrue(sent("transfer/trans_sms").contains("type=1"));
        String form = sent("transfer/trans_apply");
        // The out_ fields come from the picked game 1002 and account 12. game_id and transfer_id
        // come from game 1001 and its condition 101.
        assertTrue(form, form.contains("out_game_id=1002") && form.contains("out_user_id=12") && form.contains("game_id=1001")
                && form.contains("game_role=剑客") && form.contains("transfer_id=101") && form.contains("code=123456"));
    }

    @Test
    public void recordsHelpWithItsTokenBridgeAndConsultations() {
        api.ok("transfer/my_transfer_desc", "{\"transfer_spot\":\"88\",\"url\":\"https://h5.example.com/help\"}");
        api.ok("transfer/trans_list", "[{\"game\":\"星辰传说\",\"type\":\"道具\",\"status_btn\":\"审核中\",\"reason\":\"资料不全\","
                + "\"game_name\":\"仙剑奇缘\",\"account\":\"小号一\",\"transfer_spot\":\"+45\"}]");
        welfare("dialog_turn_centre");
        app.click("tv_turn_record");
        shows("星辰传说 | ", "拒绝原因：资料不全");
        assertTrue(sent("transfer/trans_list").contains("type=1"));

        app.click("ivHelp");
        WebView web = (WebView) app.view("webview");
        // Waits until the help WebView has loaded the url given in the my_transfer_desc answer.
        ApiServer.idleUntil(() -> "https://h5.example.com/help".equals(shadowOf(web).getLastLoadedUrl()));
        HelpTurnActivity help = (HelpTurnActivity) app.top();
        // A page start on the help url is expected to give the activity the token "tok-1", and one
        // on another host clears it to null.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://h5.example.com/help", null);
        assertEquals("tok-1", help.getToken());
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://other.example.net/", null);
        assertNull(help.getToken());

        // The consultation list is the type=2 request of trans_list.
        app.click("tv_game_speck_detailed");
        shows("小号一", "+45");
        assertTrue(sent("transfer/trans_list").contains("type=2"));
    }
}
