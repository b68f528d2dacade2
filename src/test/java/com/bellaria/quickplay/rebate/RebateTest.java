/*
 * Drives the rebate screens against the mock server as a logged-in user, then checks the request
 * bodies read back through sent() and the toasts shown. form() primes every endpoint the
 * application form uses and opens ForRebateActivity on a tab, so each test starts from either the
 * game list or the record list. clickRow() and find() reach a record row by the text it shows,
 * because those rows are picked by their content rather than by an id.
 */
package com.bellaria.quickplay.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaria.quickplay.ApiServer;
import com.bellaria.quickplay.AppTest;
import com.bellaria.quickplay.newservice.NewServiceTest;
import com.bellaria.quickplay.ui.MainActivity;
import com.bellaria.quickplay.ui.me.ForRebateActivity;

import org.junit.Test;

/** Rebates: eligible games (J46), applying (J47), history and resubmitting (J48). */
public class RebateTest extends AppTest {
    /**
     * One game row. The first test derives a second row by swapping the name, so the two lists can
     * be told apart on screen.
     */
    private static final String GAME = "{\"id\":\"7\",\"relation_game_name\":\"测试之剑\",\"features\":\"一刀九九九\","
            + "\"discount\":\"10.0\",\"game_type_name\":\"角色\",\"game_score\":\"9\",\"game_size\":\"1G\",\"dow_num\":\"5\"}";
    /**
     * A whole reply for answer(), with its code included. Its pay_amount 328 and welfare type id 4
     * are what the form shows, and the apply request must carry welfare_type=4.
     */
    private static final String RECHARGE = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"pay_amount\":\"328\","
            + "\"welfare_type\":[{\"id\":4,\"name\":\"元宝\"}]}}";

    /**
     * The endpoints are primed before start() because the activity asks for them as it opens. Tab
     * 0 is the game list, where btn opens the form. Tab 1 is the record list, whose row text is
     * awaited instead.
     */
    private void form(String recharge, int tab) {
        loggedIn();
        // One server with one role and one pay date, so the form has a single choice for each and
        // the apply request's values are known in advance.
        api.ok("rebate/install_list", "[" + GAME + "]").ok("rebate/uninstall_list", "[]")
                .ok("rebate/apply_init", "{\"reminder\":\"每日结算\",\"server\":[{\"server_name\":\"一服\","
                        + "\"role\":[{\"role_name\":\"阿飞\"}]}]}")
                .ok("rebate/apply_time", "[{\"pay_time\":\"2024-06-01\"}]")
                .answer("rebate/apply_recharge", recharge).ok("rebate/apply", "null");
        start(ForRebateActivity.class, "position", tab);
        NewServiceTest.waitFor(app, tab == 0 ? "测试之剑" : "已拒绝");
        if (tab == 0) app.click("btn");
    }

    /** Clicks the list row that shows the text, as a finger on it would. */
    private void clickRow(String text) {
        // Walks up from the matching TextView to the direct child of the RecyclerView, so the
        // click reaches the row view rather than the label. The text must be on screen, because
        // find() returns null otherwise.
        View v = find(app.top().getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        app.settle();
    }

    /**
     * Searches depth-first with children in order; the first TextView whose text equals the given
     * one exactly is returned.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void welfareButtonListsPlayedAndOtherGamesWithHelp() {
        loggedIn();
        api.ok("rebate/install_list", "[" + GAME + "]")
                .ok("rebate/uninstall_list", "[" + GAME.replace("测试之剑", "新游之光") + "]");
        start(MainActivity.class);
        app.click("ll_welfare");
        app.click("dialog_rebate");
        NewServiceTest.waitFor(app, "新游之光");
        assertTrue(app.texts(), app.texts().contains("测试之剑") && app.texts().contains("新游之光"));

        app.click("tvSubTitleRight");
        assertEquals("WebActivity", app.top().getClass().getSimpleName());
        assertTrue(app.top().getIntent().getStringExtra("url").endsWith("Rebate/help"));
    }

    @Test
    public void rebateIsAppliedWithThePickedServerRoleDateAndType() {
        form(RECHARGE, 0);
        NewServiceTest.waitFor(app, "元宝");
        assertTrue(app.texts(), app.texts().contains("阿飞") && app.texts().contains("328") && app.texts().contains("元宝"));

        app.type("edtRoleId", "9001");
        app.click("tvSubmit");
        String apply = sent("rebate/apply");
        assertTrue(apply, apply.contains("game_area=一服") && apply.contains("game_role_name=阿飞")
                && apply.contains("pay_time=2024-06-01") && apply.contains("welfare_type=4") && apply.contains("game_role_id=9001"));
        assertEquals("提交成功", NewServiceTest.toast());
        assertEquals("ForRebateActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void rechargeBelowTheMinimumCannotBeSubmitted() {
        form("{\"code\":4001,\"msg\":\"未达标\",\"data\":null}", 0);
        NewServiceTest.waitFor(app, "未达标");
        ApiServer.idleUntil(() -> api.sent("rebate/apply_recharge").size() == 2);
        app.waitMs(300);
        app.click("fanli_select");
        assertEquals("充值金额未达到福利最低标准", NewServiceTest.toast());
        app.click("tvSubmit");
        assertEquals("请选择福利类型", NewServiceTest.toast());
        // With no welfare type picked, the form stops before the network, so no apply request is
        // sent.
        assertTrue(api.sent("rebate/apply").isEmpty());
    }

    @Test
    public void refusedApplicationIsShownAndResubmitted() {
        api.ok("rebate/record", "[{\"id\":\"88\",\"game_id\":\"7\",\"game_name\":\"测试之剑\",\"game_area\":\"一服\","
                + "\"game_role_name\":\"阿飞\",\"discount\":\"10.0\",\"status\":\"3\",\"create_time\":\"2024-06-02\"}]")
                .ok("rebate/detail", "{\"id\":\"88\",\"game_id\":\"7\",\"game_name\":\"测试之剑\",\"game_area\":\"一服\","
                        + "\"game_role_name\":\"阿飞\",\"pay_money\":\"328\",\"pay_time\":\"2024-06-01\",\"reject_reason\":\"角色不符\"}");
        form(RECHARGE, 1);
        clickRow("已拒绝");
        NewServiceTest.waitFor(app, "被拒绝原因:角色不符");
        // The detail is requested by the record's id 88, and the resubmission later carries the
        // same id as rebate_apply_id.
        assertTrue(sent("rebate/detail").contains("id=88"));
        assertTrue(app.texts(), app.texts().contains("被拒绝原因:角色不符"));

        app.click("tvReSubmit");
        NewServiceTest.waitFor(app, "元宝");
        app.click("tvSubmit");
        assertTrue(sent("rebate/apply"), sent("rebate/apply").contains("rebate_apply_id=88"));
    }
}
