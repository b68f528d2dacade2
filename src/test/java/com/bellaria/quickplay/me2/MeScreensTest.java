/*
 * Opens each Me-tab screen through me() after registering replies with api.ok or api.answer. It
 * then checks shown text with shows(), toasts with toasted(), and the forms or queries sent with
 * sent(). JSON written with single quotes goes through j() before it is registered. Each test
 * stubs only the endpoints its own screen asks for.
 */
package com.bellaria.quickplay.me2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bellaria.quickplay.ApiServer;

import org.junit.Test;

/** The Me tab's own screens: my points, my balance, browsing history and my reservations. */
public class MeScreensTest extends MeTabTest {

    @Test
    public void myPointsShowTheTotalRecordsAndQuestionsAndSignIn() {
        api.ok("User/user_dynamic_info", j("{'point':'120'}")).ok("Point/get_user_data", j("[{'title':'每日签到','point':'+5','create_time':'12-14'}]"));
        api.ok("Point/point_guide", j("[{'title':'积分怎么获得？','content':'每日签到可得'}]"));
        api.ok("Point/sign_in_list", j("{'today':'0','desc':'连签7天','list':[{'day':'1','point':'5','status':0}]}"));
        // Given as a full envelope with code, msg and data; the toast checked below matches its
        // msg.
        api.answer("Point/sign_in", "{\"code\":200,\"msg\":\"签到成功\",\"data\":null}");
        me("llInteger");
        shows("我的积分", "120", "每日签到", "+5", "12-14");
        app.click("tvTab2");
        shows("积分怎么获得？", "每日签到可得");

        // tvAction opens sign-in and tvSubmit confirms it. Afterwards the button text changes and
        // the point records are requested again, which gives two Point/get_user_data requests.
        app.click("tvAction");
        app.click("tvSubmit");
        toasted("签到成功");
        assertTrue(textsIn("tvAction").contains("今日已签到"));
        assertEquals(2, api.sent("Point/get_user_data").size());
        assertTrue(sent("Point/sign_in").contains("token=tok-1"));

        // A pause of 1100 ms separates the two clicks on tvAction, and after it the click shows
        // the sign-in list's desc. The recreate then checks that MyIntegerActivity stays on top
        // without that list.
        app.waitMs(1100);
        app.click("tvAction");
        shows("连签7天");
        app.recreate();
        assertEquals("MyIntegerActivity", app.top().getClass().getSimpleName());
        assertFalse(app.texts().contains("连签7天"));
    }

    @Test
    public void myBalanceShowsTheBoundCoinsAndTheRecords() {
        api.ok("User/user_dynamic_info", j("{'balance':'35.00'}")).ok("User/get_user_bind_coin", j("[{'game_name':'星海征途','bind_coin':'12.00'}]"));
        api.ok("Pay/balance_detail", j("[{'title':'支付宝充值','amount':'+30.00','create_time':'12-10'}]"));
        me("llRecharge");
        shows("平台币余额", "35.00", "绑定币", "星海征途", "12.00");
        app.click("tvTab2");
        shows("支付宝充值", "+30.00", "12-10");
        // Balance records are requested starting from p=1.
        assertTrue(sent("Pay/balance_detail").contains("p=1"));
    }

    @Test
    public void browsingHistoryListsTheGamesAndOpensOne() {
        api.ok("User/lately_browse", j("[{'id':'1001','relation_game_name':'星辰传说','features':'热血国战','game_type_name':'角色扮演',"
                + "'game_score':9.5,'game_size':'256M','dow_num':'100','discount':'5.0'}]"));
        me("ll_liulan");
        // The row text is built from game_type_name, game_score followed by 分, game_size, and
        // dow_num followed by 下载, and discount 5.0 is shown with 折 appended.
        shows("浏览记录", "星辰传说", "5.0折", "角色扮演 | 9.5分  256M  100下载");
        clickRow("rv", 0);
        assertEquals("GameDetailActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void myReservationsCancelAReservedGameAndAServerReminder() {
        api.ok("server/my_new_server", j("[{'game_id':'1001','game_name':'星辰传说','time':'06-01 10:00'}]")).ok("Server/set_notice", "null");
        api.ok("server/my_server_notice", j("[{'time':'06-02','list':[{'server_id':'55','game_name':'仙剑奇缘','server_name':'双线1服','discount':'10'}]}]"));
        me("ll_yuyue");
        shows("新游预约", "星辰传说", "取消预约", "开服提醒", "仙剑奇缘", "双线1服", "取消提醒");
        // The reserved-games list is requested with status=1.
        assertTrue(sent("server/my_new_server").contains("status=1"));

        // Cancelling the reserved game sends its game_id as server_id, with type=1 and status=0,
        // and idleUntil waits for the row to disappear. The server-reminder cancel that follows
        // sends a form without type=1.
        app.click("tvOrder");
        ApiServer.idleUntil(() -> !app.texts().contains("星辰传说"));
        String form = sent("Server/set_notice");
        assertTrue(form, form.contains("server_id=1001") && form.contains("type=1") && form.contains("status=0"));
        app.click("开服提醒");
        app.waitMs(500);
        app.click("btnTip");
        ApiServer.idleUntil(() -> !app.texts().contains("双线1服"));
        assertFalse(sent("Server/set_notice").contains("type=1"));
    }
}
