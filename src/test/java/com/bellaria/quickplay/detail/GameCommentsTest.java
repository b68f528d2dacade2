/*
 * Tests the comments tab of the game detail screen against canned answers. openComments logs in,
 * loads two comments, opens the tab and waits for the first comment, and each test then acts on
 * the rows found by their text. The cases cover votes and the refusal of a dislike after a like, a
 * rated comment, a reply, an empty reply and a page of comments retried after failures. Each test
 * checks the parameters sent to the server and the text shown on screen.
 */
package com.bellaria.quickplay.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaria.quickplay.event.Event;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;

import okhttp3.mockwebserver.MockResponse;

/** J29 and J30: the comments tab, votes on a comment, a rated comment and a reply. */
public class GameCommentsTest extends DetailCase {

    @Before
    public void openComments() {
        loggedIn();
        // Two comments: id 41 with 2 likes and id 42 with none, which the vote test counts from.
        api.ok("comment/get_game_comment_by_jt", "{\"score\":\"8.0\",\"list\":["
                + "{\"id\":\"41\",\"nickname\":\"老王\",\"comment\":\"真好玩\",\"score\":\"8\",\"like_num\":\"2\",\"hate_num\":\"0\",\"status\":0},"
                + "{\"id\":\"42\",\"nickname\":\"小李\",\"comment\":\"一般般\",\"score\":\"4\",\"like_num\":\"0\",\"hate_num\":\"0\",\"status\":0}]}");
        // Answers every comment post in these tests with an empty success.
        api.ok("comment/add_game_comment_by_jt", "null");
        openGame("", PLAIN);
        app.click("评论");
        app.waitMs(500);
        waitFor("真好玩");
    }

    @Test
    public void likeAndDislikeAreSentAndCountedOncePerComment() {
        api.ok("comment/like_game_comment", "null");
        api.ok("comment/hate_game_comment", "null");
        clickIn("真好玩", "llZanRoot");
        assertSent("comment/like_game_comment", "comment_id=41", "status=1");
        // The like count goes from 2 to 3 after a single like.
        assertEquals("3", ((TextView) in(row("真好玩"), "tvZanCount")).getText().toString());
        clickIn("真好玩", "llCaiRoot");
        // Once a comment has been liked, disliking it is refused with a toast and not sent.
        assertToast("你已赞过,不能踩");

        clickIn("一般般", "llCaiRoot");
        assertSent("comment/hate_game_comment", "comment_id=42", "status=1");
    }

    @Test
    public void ratedCommentIsPostedAndCounted() {
        app.click("tv_add_comment");
        app.type("edt", "打击感很好");
        app.click("star3");
        app.click("commit_btn");
        // Picking the third star sends score 6. A top-level comment goes with comment_pid 0 and
        // the game id 7.
        assertSent("comment/add_game_comment_by_jt", "comment=打击感很好", "score=6", "comment_pid=0", "game_id=7");
        // The rating count shown after the post has to read 4.
        waitFor("4个评分");
    }

    @Test
    public void replyGoesToTheTappedComment() {
        // Clicking the row itself, with no child view, opens the reply box for that comment, which
        // names its author.
        clickIn("真好玩", null);
        assertTrue(app.texts().contains("老王"));
        app.type("et_return_content", "同意");
        app.click("commit_btn");
        // A reply carries no rating (score 0) and sends the tapped comment's id 41 as its parent.
        assertSent("comment/add_game_comment_by_jt", "comment=同意", "score=0", "comment_pid=41");
    }

    @Test
    public void emptyReplyIsNotSent() {
        clickIn("真好玩", null);
        app.click("commit_btn");
        assertToast("请输入回复内容");
        // The empty reply stops at the toast before any request is made.
        assertTrue(api.sent("comment/add_game_comment_by_jt").isEmpty());
    }

    @Test
    public void aFailedPageOfCommentsKeepsItsRetryFooterAndIsAskedForAgain() {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            // Ten comments with ids 50 to 59, a full page, so a second page will be asked for.
            rows.append(i == 0 ? "" : ",").append("{\"id\":\"").append(50 + i).append("\",\"nickname\":\"玩家").append(i)
                    .append("\",\"comment\":\"第").append(i).append("条\",\"score\":\"6\",\"like_num\":\"0\",\"hate_num\":\"0\",\"status\":0}");
        }
        api.ok("comment/get_game_comment_by_jt", "{\"score\":\"8.0\",\"list\":[" + rows + "]}");
        // The login event makes the tab load its list again, this time with the ten-row answer.
        EventBus.getDefault().post(new Event.LoginIn());
        waitFor("第0条");
        // Takes the list from the parent of a row, since the rows are found by their text.
        RecyclerView list = (RecyclerView) row("第0条").getParent();

        api.answer("comment/get_game_comment_by_jt", new MockResponse().setResponseCode(500));
        // Position 11 is the last one here and is the footer that asks for the next page.
        list.scrollToPosition(11);
        app.waitMs(300);
        // Three requests: the first load, the reload after the login event, and the failed page 2.
        assertEquals(3, api.sent("comment/get_game_comment_by_jt").size());

        api.answer("comment/get_game_comment_by_jt", "{\"code\":500,\"msg\":\"x\",\"data\":null}");
        // Clicks the footer left by the HTTP 500; the answer set just above, an error code inside
        // a 200, fails again.
        list.getLayoutManager().findViewByPosition(11).performClick();
        app.waitMs(300);
        api.ok("comment/get_game_comment_by_jt", "{\"score\":\"8.0\",\"list\":[]}");
        list.getLayoutManager().findViewByPosition(11).performClick();
        app.waitMs(300);
        // Five requests: the three above plus the two clicks on the footer.
        assertEquals(5, api.sent("comment/get_game_comment_by_jt").size());
        assertTrue(sent("comment/get_game_comment_by_jt"), sent("comment/get_game_comment_by_jt").contains("p=2&"));
    }
}
