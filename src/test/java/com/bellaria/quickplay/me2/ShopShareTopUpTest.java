/*
 * Covers the points shop, invites, sharing the app, a balance top-up and my comments. Each test
 * registers replies first and then enters its screen from the Me tab through me(). Assertions
 * check shown text, toasts, and the form or query each action sent. The logged-in token tok-1 is
 * expected in the shop exchange form.
 */
package com.bellaria.quickplay.me2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;

/** J69-J73: the points shop, invites, sharing the app, topping up the balance, my comments. */
public class ShopShareTopUpTest extends MeTabTest {
    /**
     * Toast text expected after choosing the QQ share target in the invite share sheet.
     */
    static final String QQ_MISSING = "QQ版本过低或者没有安装，需要升级或安装QQ才能使用！";

    @Test
    public void thePointsShopExchangesAGoodForItsPoints() {
        api.ok("PointShop/get_lists", j("[{'id':'7','good_name':'10平台币','price':'100','cover':''}]")).ok("PointShop/buy_coin", "null");
        me("ll_shangcheng");
        shows("10平台币");
        clickRow("rv", 0);
        shows("需要消耗100积分");
        app.click("btnSubmit");
        toasted("兑换成功");
        String form = sent("PointShop/buy_coin");
        // The exchange form carries the good's id as good_id, not as id, together with the session
        // token.
        assertTrue(form, form.contains("good_id=7") && form.contains("token=tok-1"));

        // Opens the exchange dialog again and then recreates, checking that the shop stays on top
        // and the dialog text is gone.
        clickRow("rv", 0);
        app.recreate();
        assertEquals("IntegerShopActivity", app.top().getClass().getSimpleName());
        assertFalse(app.texts().contains("需要消耗100积分"));
    }

    @Test
    public void invitesListWhoJoinedAndOfferTheShareSheet() {
        api.ok("Share/get_my_invite_record", j("{'invite_num':'1','award_coin':'20','list':[{'user_account':'demo01','award_coin':'20','create_time':'06-01'}]}"));
        api.ok("Share/get_share_url", j("{'title':'快玩','url':'http://127.0.0.1/s','desc':'一起玩'}"));
        me("ll_yaoqing");
        shows("demo01", "注册时间: 06-01", "¥ 20");
        // Invite records are requested with page=1, while balance records use p.
        assertTrue(sent("Share/get_my_invite_record").contains("page=1"));
        app.click("btn_invite");
        app.click("share_qq");
        toasted(QQ_MISSING);
    }

    @Test
    public void sharingTheAppAsksItsShareInfoAndClosesTheSheetAfterASharingTry() {
        api.ok("user/get_share_info", j("{'title':'快玩盒子','url':'http://127.0.0.1/app','desc':'好玩','icon':''}"));
        me("ll_fenxiang");
        shows("分享到", "微信", "QQ空间");
        String query = sent("user/get_share_info");
        // The app-share info is requested with type=4 and id=0.
        assertTrue(query, query.contains("type=4") && query.contains("id=0"));
        // Clicking llWC is expected to close the sheet once the share has been tried.
        app.click("llWC");
        assertFalse(app.texts().contains("分享到"));
    }

    @Test
    public void aTopUpSendsTheAmountAndShowsTheResultThePaymentGives() {
        // Encoded with NO_WRAP so the reply's orderInfo is a single Base64 line. With pay_method
        // 2, the payment attempt here ends with the failure toast.
        String order = Base64.encodeToString("app_id=1&biz_content={}".getBytes(), Base64.NO_WRAP);
        api.answer("Pay/recharge", j("{'pay_method':'2','orderInfo':'" + order + "'}"));
        me("llRecharge");
        app.click("tvAction");
        // Row 1 of the amount list yields pay_amount=200, and pay_way=1 and type=1 are expected
        // with it.
        clickRow("rv", 1);
        app.click("tvSubmit");
        toasted("支付失败");
        String form = sent("Pay/recharge");
        assertTrue(form, form.contains("pay_amount=200") && form.contains("pay_way=1") && form.contains("type=1"));
    }

    @Test
    public void myCommentsListAndDeleteOne() {
        api.ok("Comment/user_comment", j("[{'id':'31','comment':'很好玩','grade':'4.5','type':'1','game_id':'1001','title':'星辰传说'},"
                + "{'id':'32','comment':'画面不错','grade':'4.0','type':'1','game_id':'1002','title':'仙剑奇缘'}]"));
        api.ok("Comment/del_my_comment", "null");
        me("ll_pinglun");
        shows("很好玩", "画面不错", "星辰传说");
        // ivDel removes the first comment, id 31, which is sent as cid, and its text then
        // disappears. tag4 opens the game detail screen.
        app.click("ivDel");
        toasted("删除成功");
        assertFalse(app.texts().contains("很好玩"));
        assertTrue(sent("Comment/del_my_comment").contains("cid=31"));
        app.click("tag4");
        assertEquals("GameDetailActivity", app.top().getClass().getSimpleName());
    }
}
