/*
 * Base for the game-page tests. It builds get_game_v2 answers for game 7, opens GameDetailActivity
 * with a delayed answer and waits for the features text. Rows without ids of their own are found
 * by text: row walks up from the matching TextView to the RecyclerView's direct child, in looks up
 * an id inside that row, and clickIn clicks it. root prefers a showing dialog to the activity, so
 * rows inside sheets are found too. assertSent waits for a request and splits its form on '&'.
 */
package com.bellaria.quickplay.detail;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaria.quickplay.AppTest;
import com.bellaria.quickplay.ui.detail.GameDetailActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

/** The game page as its tests open it, with the helpers for rows that carry no id of their own. */
abstract class DetailCase extends AppTest {

    /** The welfare, rebate and new-server parts of a game without any. */
    static final String PLAIN = "\"benefit_dec\":{},\"rebate_dec\":{},\"new_server\":{},";

    /** A game/get_game_v2 answer for game 7 with the given "other" parts and extra "aside" fields. */
    static String game(String aside, String other) {
        // aside is inserted after game_size, so it must start with a comma. other is inserted
        // before "aside", so it must end with one, as PLAIN does.
        return "{\"header\":{\"game_name\":\"测试之剑\",\"icon\":\"\",\"features\":\"一刀九九九\",\"score\":\"8.0\","
                + "\"score_num\":\"3\",\"collect_num\":\"5\",\"dow_num\":\"7\",\"discount\":\"10.0\",\"adv\":{\"type\":\"image\",\"banner\":[\"http://127.0.0.1:1/b.png\"]}},"
                + "\"other\":{" + other + "\"aside\":{\"game_id\":\"7\",\"comment_cnt\":\"2\",\"gift_cnt\":\"1\","
                + "\"game_size\":\"1M\"" + aside + "}}}";
    }

    /** Opens game 7 as a game row does; the game arrives after the screen's first layout, as on a phone. */
    GameDetailActivity openGame(String aside, String other) {
        // The 300 ms header delay makes the game arrive after the first layout.
        api.answer("game/get_game_v2", new MockResponse().setHeadersDelay(300, TimeUnit.MILLISECONDS)
                .setBody("{\"code\":200,\"msg\":\"ok\",\"data\":" + game(aside, other) + "}"));
        start(GameDetailActivity.class, "gameId", "7");
        waitFor("一刀九九九");
        return (GameDetailActivity) app.top();
    }

    /** Lets the app run until the text shows; fails after a few seconds. */
    void waitFor(String text) {
        // Makes up to 200 waits of 40 ms, about 8 seconds, then fails with all the screen texts in
        // the message.
        for (int i = 0; i < 200 && !app.texts().contains(text); i++) app.waitMs(40);
        assertTrue(text + " in " + app.texts(), app.texts().contains(text));
    }

    /** The list row that shows the text. */
    View row(String text) {
        // find gives null when no view shows the text, and the walk up then fails with a
        // NullPointerException.
        View row = find(root(), text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** The view with the id inside the row. */
    static View in(View row, String id) {
        return row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()));
    }

    /** Clicks the view with the id inside the list row that shows the text (the row itself for null). */
    void clickIn(String text, String id) {
        View target = id == null ? row(text) : in(row(text), id);
        if (!target.performClick()) target.callOnClick();
        app.settle();
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is searched only while it is showing; otherwise the top activity's
        // window is searched.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : app.top().getWindow().getDecorView();
    }

    private static View find(View v, String text) {
        // Needs an exact match of the whole text, searches depth first, and returns the first view
        // found.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Fails unless the last request to the path carried each of the fields ("name=value"). */
    void assertSent(String path, String... fields) {
        // Waits up to 200 × 20 ms for a first request. Whole fields are then compared, so
        // "game_id=7" does not match "game_id=70".
        for (int i = 0; i < 200 && api.sent(path).isEmpty(); i++) app.waitMs(20);
        java.util.List<String> sent = java.util.Arrays.asList(sent(path).split("&"));
        for (String field : fields) assertTrue(field + " in " + sent, sent.contains(field));
    }

    String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    static void assertToast(String text) {
        Toast toast = ShadowToast.getLatestToast();
        // Passes when the latest toast's text equals the given text, or when a view set on the
        // toast holds a TextView showing exactly that text.
        assertTrue("toast " + text, toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || toast.getView() != null && find(toast.getView(), text) != null));
    }
}
