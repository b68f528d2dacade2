/*
 * Drives PersonalActivity against canned server replies and checks what it shows and sends.
 * answers() registers replies for the four profile endpoints. Each test calls it before start()
 * and then checks with asked() that all four were requested. The tests then assert on shown text,
 * on form fields the activity sent and on request counts. They cover another player's profile,
 * deleting an entry from one's own profile, and paging the dynamics list after a failed page.
 */
package com.bellaria.quickplay.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bellaria.quickplay.ui.me.personal.PersonalActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;

/** A player's profile (PersonalActivity) with its three PersonalFragment tabs. */
public class PersonalTest extends MeTest {
    /**
     * One dynamics row. The delete test expects its del_id 77 and type 1 in the delete request,
     * and the paging test copies this single row to build a first page.
     */
    private static final String DYNAMICS = "[{\"id\":\"31\",\"del_id\":\"77\",\"type\":1,\"game_id\":\"1001\","
            + "\"type_desc\":\"评论了\",\"comment\":\"打击感很棒\",\"str_time\":\"昨天\",\"game_name\":\"星辰传说\","
            + "\"features\":\"国战\",\"icon\":\"\",\"head_img\":\"\",\"is_show\":\"0\"}]";

    private static final String DEL = "user/del_my_dynamic_by_jt";

    /**
     * Registered before start(), because the activity asks all four endpoints on opening.
     */
    private void answers() {
        api.ok("User/my_page_msg", "{\"nickname\":\"阿紫\",\"head_img\":\"\",\"autograph\":\"只玩仙侠\",\"bg\":\"\"}");
        api.ok("user/my_dynamic_by_jt", DYNAMICS);
        api.ok("user/my_post", "[{\"id\":\"5\",\"title\":\"仙侠攻略\",\"post_abstrac\":\"开荒心得\",\"nickname\":\"阿紫\","
                + "\"account\":\"zi\",\"read_num\":\"9\",\"like_num\":\"2\",\"img_list\":[],\"tab\":\"攻略\"}]");
        api.ok("user/my_comment_by_jt", "[{\"game_id\":\"1002\",\"game_name\":\"仙剑奇缘\",\"comment\":\"剧情感人\","
                + "\"type_desc\":\"评论了\",\"str_time\":\"今天\",\"discount\":\"8.0\",\"features\":\"仙侠\"}]");
    }

    @Test
    public void anotherPlayersProfileShowsHeaderAndThreeTabs() {
        answers();
        start(PersonalActivity.class, "account", "zi");
        asked("User/my_page_msg", "user/my_dynamic_by_jt", "user/my_post", "user/my_comment_by_jt");
        String texts = app.texts();
        for (String s : new String[]{"阿紫", "只玩仙侠", "打击感很棒", "仙侠攻略", "剧情感人", "8.0折"}) {
            assertTrue(s + " in " + texts, texts.contains(s));
        }
        // Opening another account's profile is expected to request dynamics with type=2 and to
        // hide tv_edit as INVISIBLE rather than GONE.
        assertEquals("type=2", field("user/my_dynamic_by_jt", "type"));
        assertEquals(android.view.View.INVISIBLE, app.view("tv_edit").getVisibility());
    }

    @Test
    public void ownDynamicIsDeleted() {
        loggedIn();
        answers();
        api.ok(DEL, "null");
        // Opening with account player1 after loggedIn() is the own-profile case, and the delete
        // form later carries account=player1.
        start(PersonalActivity.class, "account", "player1");
        asked("User/my_page_msg", "user/my_dynamic_by_jt", "user/my_post", "user/my_comment_by_jt");
        app.click("item_del");
        assertTrue(app.texts().contains("是否删除这条动态？"));
        clickFor("tvEnter", "user/del_my_dynamic_by_jt");
        // The three fields are joined in a fixed order so one assertion reports all of them:
        // account comes from the opened profile, and type and del_id come from the DYNAMICS row.
        assertEquals("account=player1&type=1&del_id=77", field(DEL, "account") + "&" + field(DEL, "type")
                + "&" + field(DEL, "del_id"));
        // Two dynamics requests, one on opening and one after the delete, show that the list is
        // reloaded.
        assertEquals(2, api.sent("user/my_dynamic_by_jt").size());
    }

    @Test
    public void aFailedPageOfDynamicsKeepsItsRetryFooterAndIsAskedForAgain() {
        answers();
        // Strips the enclosing brackets so the single object can be repeated. Ten copies make a
        // first page large enough that scrolling past it asks for another page.
        String row = DYNAMICS.substring(1, DYNAMICS.length() - 1);
        api.ok("user/my_dynamic_by_jt", "[" + String.join(",", Collections.nCopies(10, row)) + "]");
        start(PersonalActivity.class, "account", "zi");
        asked("user/my_dynamic_by_jt");
        RecyclerView list = (RecyclerView) app.view("rv");

        // From here on the dynamics endpoint answers 500, so the next-page request triggered by
        // scrolling to position 10, the footer after ten rows, fails.
        api.answer("user/my_dynamic_by_jt", new MockResponse().setResponseCode(500));
        list.scrollToPosition(10);
        app.waitMs(300);
        // The first page plus the failed second page gives two requests, and no further request is
        // made before the footer is clicked.
        assertEquals(2, api.sent("user/my_dynamic_by_jt").size());

        api.ok("user/my_dynamic_by_jt", DYNAMICS);
        // Clicking the footer retries the load. The request must again carry p=2 because the
        // failed page did not advance the page count, and 10 rows plus the one row from DYNAMICS
        // gives 11.
        list.getLayoutManager().findViewByPosition(10).performClick();
        app.waitMs(300);
        assertEquals("p=2", field("user/my_dynamic_by_jt", "p"));
        assertEquals(11, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }
}
