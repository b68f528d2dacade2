/*
 * Shared helpers for the Me-tab tests, built on AppTest's app driver and api server. me() logs in
 * and opens one entry, and j() rewrites quoted JSON. shows(), clickRow() and toasted() wait
 * through ApiServer.idleUntil rather than sleeping, so answers that arrive late still pass.
 * textsIn() and toasted() collect visible texts with the same recursive walk.
 */
package com.bellaria.quickplay.me2;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaria.quickplay.ApiServer;
import com.bellaria.quickplay.AppTest;
import com.bellaria.quickplay.ui.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** What the Me-tab tests share: the tab's entries, rows, texts on screen and toasts. */
abstract class MeTabTest extends AppTest {

    /** The data JSON with ' for ". */
    static String j(String json) {
        // Every ' becomes ", so test data written this way cannot contain an apostrophe.
        return json.replace('\'', '"');
    }

    /** MainActivity's Me tab (ll_me) as a logged-in user, then one of its entries. */
    void me(String item) {
        // Login comes before start, so the screens open with a token already in place.
        loggedIn();
        start(MainActivity.class);
        app.click("ll_me");
        app.click(item);
        app.waitMs(300);
    }

    /** Waits until the screen shows all the texts. */
    void shows(String... texts) {
        try {
            // Each text must be a substring of the screen texts, so "120" also matches inside a
            // longer text.
            ApiServer.idleUntil(() -> Arrays.stream(texts).allMatch(app.texts()::contains));
        } catch (AssertionError e) {
            // idleUntil ends with an AssertionError on timeout; rethrowing it with the screen
            // texts shows what was on screen instead.
            throw new AssertionError(app.texts());
        }
        app.settle();
    }

    void clickRow(String list, int index) {
        RecyclerView rows = (RecyclerView) app.view(list);
        // getChildCount counts laid-out rows, so index is 0-based among rows on screen, not
        // adapter positions.
        ApiServer.idleUntil(() -> rows.getChildCount() > index);
        rows.getChildAt(index).performClick();
        app.settle();
    }

    /** The visible texts under the view with that id. */
    String textsIn(String id) {
        StringBuilder out = new StringBuilder();
        texts(app.view(id), out);
        return out.toString();
    }

    /** Waits until a toast showed the text (the app's toasts carry views of their own). */
    static void toasted(String text) {
        ApiServer.idleUntil(() -> {
            StringBuilder out = new StringBuilder();
            // Every toast shown so far is searched, so a matching toast from earlier in the test
            // also passes.
            for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                if (t.getView() != null) texts(t.getView(), out);
            }
            // The fallback covers plain toasts, whose text has no view of its own.
            return out.toString().contains(text) || ShadowToast.showedToast(text);
        });
    }

    private static void texts(View v, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Each text is followed by '|': texts "a" and "b" give "a|b|".
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
