/*
 * Opens the message centre and its three lists, announcements, notifications and server reminders,
 * with canned answers. The tests check read dots, which read and detail requests a tap sends, and
 * which screen each row opens. Rows are tapped through clickRow(), and screen() names the activity
 * on top. The JSON comes from HomeFeedTest's json helper.
 */
package com.bellaria.quickplay.message;

import static com.bellaria.quickplay.home.HomeFeedTest.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaria.quickplay.AppTest;
import com.bellaria.quickplay.ui.MainActivity;
import com.bellaria.quickplay.ui.message.MessageActivity;
import com.bellaria.quickplay.ui.message.tixing.TixingActivity;
import com.bellaria.quickplay.ui.message.tongzhi.TongzhiActivity;

import org.junit.Test;

/** The message centre (J21), announcements (J22), notifications (J23) and server-opening reminders (J24). */
public class MessageCentreTest extends AppTest {

    /**
     * Needs the row at that adapter position to be laid out already: there is no wait here, and a
     * missing holder ends in a NullPointerException.
     */
    private void clickRow(int position) {
        ((RecyclerView) app.view("recycler")).findViewHolderForAdapterPosition(position).itemView.performClick();
        app.settle();
    }

    private String screen() {
        return app.top().getClass().getSimpleName();
    }

    @Test
    public void theCentreOpensFromHomeWithItsSummariesAndUnreadDot() {
        loggedIn();
        // An empty home index leaves only the header's message button to tap.
        api.ok("index/get_index_v6", "[]");
        // Only the pt summary is unread, so only its dot may show.
        api.ok("user/MyMsgCenterByJt", json("{'pt':{'content':'维护公告','is_read':'0','str_time':'06-01'},"
                + "'post':{'content':'返利到账','is_read':'1','str_time':'06-02'},'appointment':{'content':'新服开启','is_read':'1','str_time':'06-03'}}"));
        start(MainActivity.class);
        app.click("homeNews");
        // app.texts() joins texts with " | ", and the order must match the three summary rows.
        assertTrue(app.texts(), app.texts().contains("06-01 | 维护公告 | 系统通知 | 06-02 | 返利到账 | 预约提醒 | 06-03 | 新服开启"));
        assertEquals(View.VISIBLE, app.view("gonggao_new").getVisibility());
        // A read summary hides its dot as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, app.view("tongzhi_new").getVisibility());
    }

    @Test
    public void anAnnouncementIsMarkedReadAndOpensItsDetail() {
        loggedIn();
        api.ok("user/getPtPushMsgList", json("[{'id':'101','title':'维护公告','content':'今晚维护','create_time':'06-01','is_read':'0'}]"));
        api.ok("user/read_check_status", "null");
        api.ok("user/msg_detail", json("{'title':'维护公告','content':'今晚十点维护两小时','time':'06-01 10:00'}"));
        start(MessageActivity.class);
        app.click("gonggao");
        clickRow(0);
        // The one announcement's id 101 is sent as read_id on tap and as msg_id for the detail.
        assertTrue(sent("user/read_check_status").contains("read_id=101"));
        assertTrue(sent("user/msg_detail").contains("msg_id=101"));
        assertTrue(app.texts(), app.texts().contains("消息详情 | 维护公告 | 06-01 10:00 | 今晚十点维护两小时"));
    }

    @Test
    public void notificationsOpenTheirSubjectByGoTypeAndCanAllBeMarkedRead() {
        loggedIn();
        // Index i holds the screen for go_type i+1, so go_type 1 opens ForRebateActivity and
        // go_type 5 opens RedeemRecordActivity.
        String[] subjects = {"ForRebateActivity", "GameDetailActivity", "TurnRecordActivity", "RecoveryRecordActivity", "RedeemRecordActivity"};
        StringBuilder rows = new StringBuilder();
        // Row i gets read_id and go_type i; "[" goes before the first row and "," before the rest,
        // and the "]" is added when answering.
        for (int i = 1; i <= 5; i++) rows.append(i > 1 ? "," : "[").append(json("{'read_id':'" + i + "','type':'1','go_type':'" + i + "','go_id':'7','title':'通知" + i + "'}"));
        api.ok("user/getPostResport", rows + "]");
        api.ok("user/read_check_status", "null");
        api.ok("user/read_all", "null");
        start(TongzhiActivity.class);
        for (int i = 0; i < 5; i++) {
            clickRow(i);
            assertEquals(subjects[i], screen());
            // Going back between rows keeps the list on top for the next tap.
            app.back();
        }
        // The latest read request is from the fifth row, read_id=5.
        assertTrue(sent("user/read_check_status").contains("read_id=5"));
        app.click("tvSubTitle");
        // Marking all read makes a single read_all request.
        assertEquals(1, api.sent("user/read_all").size());
    }

    @Test
    public void aServerReminderOpensItsGameAndAllCanBeMarkedRead() {
        loggedIn();
        api.ok("user/getPushGameServer", json("[{'read_id':'5','type':'3','game_id':'7','content':'测试之剑 新服开启','str_time':'06-01','is_read':'0'}]"));
        api.ok("user/read_all_server_notice", "null");
        api.ok("user/read_check_status", "null");
        start(TixingActivity.class);
        assertTrue(app.texts(), app.texts().contains("测试之剑 新服开启"));
        // Marking all read is done before the row tap, and makes one request.
        app.click("tvSubTitle");
        assertEquals(1, api.sent("user/read_all_server_notice").size());
        clickRow(0);
        assertTrue(sent("user/read_check_status").contains("read_id=5"));
        // The row's game_id "7" reaches the opened screen as the string extra gameId.
        assertEquals("7", app.top().getIntent().getStringExtra("gameId"));
    }
}
