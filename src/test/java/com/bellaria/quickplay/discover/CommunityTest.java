/*
 * Drives the post detail screen, InvitationDetailActivity, against canned answers for one post (id
 * 77) and its two top-level comments. The tests cover the rich text content, likes with and
 * without a login, new comments and replies, the thread of one comment, and the popup menu. In
 * that menu, rep_del 1 offers a report and rep_del 2 offers a delete, both for posts and for
 * comments. The helpers row, tap, inPopup, has, sent and toast come from DiscoverTest through a
 * static import. Each test checks both the request fields it sends and how often the comment list
 * is reloaded.
 */
package com.bellaria.quickplay.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.bellaria.quickplay.discover.DiscoverTest.*;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellaria.quickplay.AppTest;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.ui.discover.gamecircle.invitationdetail.InvitationDetailActivity;

import org.junit.Before;
import org.junit.Test;

/** The community: a post with its comments, likes, comments and replies, a comment's thread, reports and deletes. */
public class CommunityTest extends AppTest {
    /**
     * This is a template for a child reply, and the capital letters K, N and C appear only in its
     * values. For example, KID.replace("K", "51").replace("N", …).replace("C", …) gives a reply
     * with id 51 and its own nickname and text. KID.replace("K", "52") changes only the id, so
     * that reply keeps the nickname N and the text C.
     */
    static final String KID = "{\"id\":\"K\",\"nickname\":\"N\",\"comment\":\"C\",\"like_num\":\"0\",\"is_delete\":\"0\",\"lastname\":\"小李\"}";

    @Before
    public void answers() throws Exception {
        // The content puts an img tag between two runs of text, so the rich text view builds a
        // text, an image and a text. The post's rep_del 1 makes its menu offer a report.
        api.ok("community/post_details", "{\"id\":\"77\",\"account\":\"u2\",\"title\":\"攻略分享\",\"status\":\"精华\",\"game_id\":\"1\","
                + "\"nickname\":\"阿强\",\"create_time\":\"06-01\",\"rep_del\":1,\"content\":\"开局先升级<img src=\\\"http://127.0.0.1:1/p.png\\\"/>再打副本\"}");
        // Comment 5 has rep_del 1 and three child replies, and comment 6 has rep_del 2. AllpostNum
        // holds the post's like count of 8 and the comment count of 2 that the header shows.
        api.ok("comment/get_post_comment_by_jt", "{\"AllpostNum\":{\"like_num\":\"8\",\"like_status\":2,\"comment_num\":\"2\"},\"list\":["
                + "{\"id\":\"5\",\"nickname\":\"小李\",\"comment\":\"学到了\",\"like_num\":\"3\",\"comment_num\":\"3\",\"is_delete\":\"0\",\"rep_del\":1,\"children\":["
                + KID.replace("K", "51").replace("N", "小王").replace("C", "同感") + "," + KID.replace("K", "52") + "," + KID.replace("K", "53") + "]},"
                + "{\"id\":\"6\",\"nickname\":\"我\",\"comment\":\"我的评论\",\"like_num\":\"0\",\"comment_num\":\"0\",\"is_delete\":\"0\",\"rep_del\":2}]}");
    }

    @Test
    public void postShowsItsRichTextAndComments() {
        start(InvitationDetailActivity.class, "invitation_id", "77");

        // texts() joins the shown texts in view order, and the image between the two content runs
        // adds no text of its own.
        assertTrue(app.texts(), app.texts().contains("攻略分享 | 精华 | 开局先升级 | 再打副本 | 全部评论（2） | 小李 | 3 | 3 | 学到了"));
        // Child index 1 is the image, which proves the content was split around the img tag.
        assertTrue(((ViewGroup) app.view("richTextView")).getChildAt(1) instanceof ImageView);
        has(sent("community/post_details"), "post_id=77");
        has(sent("comment/get_post_comment_by_jt"), "post_id=77", "p=1");
    }

    @Test
    public void likesAskForALoginThenCount() {
        start(InvitationDetailActivity.class, "invitation_id", "77");
        app.click("invitation_zan");
        // Without a login, a like only shows a toast and opens the login screen; no like request
        // is stubbed yet.
        assertEquals("请先登录", toast());
        assertEquals("LoginActivity", app.top().getClass().getSimpleName());
        app.back();

        loggedIn();
        api.ok("comment/like_post", "null").ok("comment/like_post_comment", "null");
        app.click("invitation_zan");
        tap(app, row(app, "学到了").findViewById(R.id.zan_num));
        // Each like adds one to the shown count: the post goes from 8 to 9 and comment 5 goes from
        // 3 to 4.
        assertEquals("9", ((TextView) app.view("invitation_zan")).getText().toString());
        assertEquals("4", ((TextView) row(app, "学到了").findViewById(R.id.zan_num)).getText().toString());
        has(sent("comment/like_post"), "post_id=77", "token=tok-1");
        has(sent("comment/like_post_comment"), "comment_id=5");
    }

    @Test
    public void commentAndReplyReachThePost() {
        loggedIn();
        api.ok("comment/add_post_comment_by_jt", "null");
        start(InvitationDetailActivity.class, "invitation_id", "77");
        app.click("bottom_add");
        app.type("et_comment", "写得好");
        app.click("commit_btn");
        assertEquals("发布成功", toast());
        // A comment written from the bottom bar is top-level, so it is sent with comment_pid=0.
        has(sent("comment/add_post_comment_by_jt"), "post_id=77", "comment_pid=0", "comment=写得好", "token=tok-1");

        // Tapping a comment's row makes the next comment a reply to it, so its id is sent as
        // comment_pid.
        tap(app, row(app, "学到了"));
        app.type("et_comment", "同意");
        app.click("commit_btn");
        has(sent("comment/add_post_comment_by_jt"), "comment_pid=5", "comment=同意");
        // The list is loaded three times: once on start and once after each of the two successful
        // posts.
        assertEquals(3, api.sent("comment/get_post_comment_by_jt").size());
    }

    @Test
    public void emptyCommentIsNotSent() {
        loggedIn();
        start(InvitationDetailActivity.class, "invitation_id", "77");
        app.click("bottom_add");
        // The box is left empty, so the toast shows and nothing is sent.
        app.click("commit_btn");
        assertEquals("请输入评论内容", toast());
        assertTrue(api.sent("comment/add_post_comment_by_jt").isEmpty());
    }

    @Test
    public void threadOfACommentLikesDeletesAndReports() {
        loggedIn();
        // The thread answer for comment 5 holds one reply, 51, whose rep_del "2" is a string,
        // unlike the post's number. Its menu still offers a delete.
        api.ok("comment/get_comment_detail", "{\"id\":\"5\",\"nickname\":\"小李\",\"comment\":\"学到了\",\"like_num\":\"3\","
                + "\"comment_num\":\"1\",\"is_delete\":\"0\",\"rep_del\":1,\"page_num\":1,\"sec_comment\":[{\"id\":\"51\","
                + "\"nickname\":\"小王\",\"lastname\":\"小李\",\"comment\":\"同感\",\"like_num\":\"1\",\"is_delete\":\"0\",\"rep_del\":\"2\"}]}");
        api.ok("comment/like_post_comment", "null").ok("comment/del_post_comment", "null").ok("community/report_post", "null");
        start(InvitationDetailActivity.class, "invitation_id", "77");
        app.click("more_comment");
        // In the thread, the reply row shows who it answers through lastname.
        assertTrue(app.texts(), app.texts().contains("学到了 | 回复  | 1 | 3 | 共1条回复 | 小王 |  回复  | 小李 | 1 | 同感"));

        tap(app, row(app, "同感").findViewById(R.id.zan));
        assertEquals("2", ((TextView) row(app, "同感").findViewById(R.id.zan)).getText().toString());
        tap(app, row(app, "同感").findViewById(R.id.second_more_menu));
        // inPopup taps the menu item and returns its text. Deleting reply 51 sends the post id
        // together with the reply's id.
        assertEquals("删除", inPopup(app, R.id.text_menu));
        has(sent("comment/del_post_comment"), "post_id=77", "comment_id=51");

        app.click("more_menu");
        assertEquals("举报", inPopup(app, R.id.text_menu));
        // A comment report is sent with type=2, and the post report below is sent with type=1.
        has(sent("community/report_post"), "id=5", "type=2");
    }

    @Test
    public void othersPostIsReportedOwnCommentAndPostDeleted() {
        loggedIn();
        api.ok("community/report_post", "null").ok("comment/del_post_comment", "null").ok("community/delete_post", "null");
        start(InvitationDetailActivity.class, "invitation_id", "77");
        app.click("iv_home_more");
        assertEquals("举报", inPopup(app, R.id.text_menu));
        has(sent("community/report_post"), "id=77", "type=1");
        tap(app, row(app, "我的评论").findViewById(R.id.more_menu));
        assertEquals("删除", inPopup(app, R.id.text_menu));
        has(sent("comment/del_post_comment"), "post_id=77", "comment_id=6");
        // A delete reloads the comment list once, on top of the first load; the report before it
        // did not reload the list.
        assertEquals(2, api.sent("comment/get_post_comment_by_jt").size());

        // Post 78 has rep_del 2, so its menu offers a delete instead of a report.
        api.ok("community/post_details", "{\"id\":\"78\",\"title\":\"我的帖子\",\"rep_del\":2}");
        start(InvitationDetailActivity.class, "invitation_id", "78");
        app.click("iv_home_more");
        assertEquals("删除", inPopup(app, R.id.text_menu));
        has(sent("community/delete_post"), "post_id=78");
        // After post 78 is deleted, its screen is gone and the detail page of post 77 is back on
        // top.
        assertEquals("77", app.top().getIntent().getStringExtra("invitation_id"));
    }
}
