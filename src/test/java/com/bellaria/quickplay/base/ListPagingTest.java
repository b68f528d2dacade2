/*
 * Tests the paging of list screens against a mock server that answers each path with a canned body
 * until that answer is replaced. page() builds a JSON array of a chosen row count. Scrolling to
 * the last position asks for the next page, and the tests count the requests and rows that follow.
 * The cases cover full and short pages, failed pages retried from their footer, and refresh
 * spinners that must stop after a failed load.
 */
package com.bellaria.quickplay.base;

import static com.bellaria.quickplay.home.HomeFeedTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bellaria.quickplay.AppTest;
import com.bellaria.quickplay.ui.detail.gameactive.GameActiveActivity;
import com.bellaria.quickplay.ui.me.MyCommentActivity;
import com.bellaria.quickplay.ui.me.MyIntegerActivity;
import com.bellaria.quickplay.ui.me.luckdrawrecord.DrawRecordActivity;

import org.junit.Test;

import okhttp3.mockwebserver.MockResponse;

/** The paging of the lists (BaseActivity's list results): a full page asks for the next one, a short one ends the list. */
public class ListPagingTest extends AppTest {

    /**
     * Builds a JSON array of `rows` objects whose ids run from "0" to rows-1, with a comma before
     * every object but the first, so page(2) gives two objects with ids "0" and "1" and page(0)
     * gives "[]".
     */
    private static String page(int rows) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < rows; i++) {
            json.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"type\":1,\"title\":\"活动").append(i).append("\"}");
        }
        return json.append("]").toString();
    }

    /**
     * Scrolls to the adapter's last position, which holds the load-more footer once a full page
     * has arrived, then waits 300 ms for the page request and its answer.
     */
    private void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.waitMs(300);
    }

    @Test
    public void fullPagesLoadMoreAndAShortPageEndsTheList() {
        // Ten rows match the page size r=10, so the first page counts as full.
        api.ok("Article/get_article_lists", page(10));
        start(GameActiveActivity.class, "type", 2, "gameID", "7");
        RecyclerView list = (RecyclerView) app.view("recycler");
        // Opening the screen sends the first page request by itself.
        assertEquals(1, api.sent("Article/get_article_lists").size());

        scrollToEnd(list);
        assertEquals(2, api.sent("Article/get_article_lists").size());
        // The request must carry page 2 with 10 rows per page; the message shows what was sent if
        // it does not.
        assertTrue(sent("Article/get_article_lists"), sent("Article/get_article_lists").contains("p=2&r=10"));

        // Until now each request got the same ten-row answer, so page 2 also came back full and
        // page 3 was asked for.
        api.ok("Article/get_article_lists", page(3));
        scrollToEnd(list);
        // Scrolls a second time after the short page; the count staying at 3 shows that a short
        // page ends the list and asks for nothing more.
        scrollToEnd(list);
        assertEquals(3, api.sent("Article/get_article_lists").size());
        // 10 + 10 + 3 = 23 rows from the three pages.
        assertEquals(23, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void aFailedPageKeepsItsRetryFooterAndIsAskedForAgain() {
        api.ok("Article/get_article_lists", page(10));
        start(GameActiveActivity.class, "type", 2, "gameID", "7");
        RecyclerView list = (RecyclerView) app.view("recycler");

        // An HTTP 500 answers the page-2 request that the next scroll triggers.
        api.answer("Article/get_article_lists", new MockResponse().setResponseCode(500));
        scrollToEnd(list);
        assertEquals(2, api.sent("Article/get_article_lists").size());
        // 10 rows plus the footer, which stays in place after the failure.
        assertEquals(11, list.getAdapter().getItemCount());

        api.ok("Article/get_article_lists", page(3));
        // Position 10 is the footer after the ten rows, and clicking it asks for page 2 again.
        list.getLayoutManager().findViewByPosition(10).performClick();
        app.waitMs(300);
        assertEquals(3, api.sent("Article/get_article_lists").size());
        assertTrue(sent("Article/get_article_lists"), sent("Article/get_article_lists").contains("p=2&r=10"));
        // The retried page adds its 3 rows to the 10 already loaded, giving 13.
        assertEquals(13, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void aFailedPageOfMyCommentsGetsTheRetryFooterAndIsAskedForAgain() {
        loggedIn();
        // Comments need type and grade as strings, so the shared page rows are rewritten to carry
        // them.
        api.ok("Comment/user_comment", page(10).replace("\"type\":1", "\"type\":\"1\",\"grade\":\"4\""));
        start(MyCommentActivity.class);
        RecyclerView list = (RecyclerView) app.view("rv");

        // A 200 response whose body carries an error code, the first of two kinds of failure tried
        // on page 2.
        api.answer("Comment/user_comment", "{\"code\":500,\"msg\":\"x\",\"data\":null}");
        scrollToEnd(list);
        api.answer("Comment/user_comment", new MockResponse().setResponseCode(500));
        list.getLayoutManager().findViewByPosition(10).performClick();
        app.waitMs(300);
        // An empty page after the two failures; four requests in all means each failure left a
        // footer that could be clicked again.
        api.ok("Comment/user_comment", "[]");
        list.getLayoutManager().findViewByPosition(10).performClick();
        app.waitMs(300);
        assertEquals(4, api.sent("Comment/user_comment").size());
        // Only the page number is checked here, since the "&" ends the match at whatever parameter
        // comes next.
        assertTrue(sent("Comment/user_comment"), sent("Comment/user_comment").contains("p=2&"));
    }

    @Test
    public void failedRecordLoadsStopTheSpinner() {
        loggedIn();
        api.answer("welfareCenter/lottery_record", new MockResponse().setResponseCode(500));
        start(DrawRecordActivity.class);
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) app.view("swipe_record");
        pull(spinner);
        app.waitMs(300);
        // One request when the screen opens and one from the pull, both failing.
        assertEquals(2, api.sent("welfareCenter/lottery_record").size());
        assertFalse(spinner.isRefreshing());

        // Every path this screen loads fails, so the spinner check covers a screen where nothing
        // loads.
        for (String path : new String[] {"Point/get_user_data", "Point/point_guide", "User/user_dynamic_info"}) {
            api.answer(path, new MockResponse().setResponseCode(500));
        }
        start(MyIntegerActivity.class);
        assertEquals(1, api.sent("Point/get_user_data").size());
        assertFalse(((SwipeRefreshLayout) app.view("srl")).isRefreshing());
    }
}
