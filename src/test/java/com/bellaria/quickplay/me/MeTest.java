/*
 * Gives the Me-tab tests shared helpers that read view texts, name the top screen, pull one field
 * from a sent form, and wait on the stub server. clickFor and asked idle through
 * ApiServer.idleUntil until a request has arrived, then allow 100 ms for the answer to be applied.
 */
package com.bellaria.quickplay.me;

import android.widget.TextView;
import android.widget.Toast;

import com.bellaria.quickplay.ApiServer;
import com.bellaria.quickplay.AppTest;

import org.robolectric.shadows.ShadowToast;

/** Small look-ups shared by the Me-tab tests. */
abstract class MeTest extends AppTest {

    String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    String screen() {
        return app.top().getClass().getSimpleName();
    }

    /** Clicks the view, waits until the click asked the path, then lets the answer arrive. */
    void clickFor(String id, String path) {
        // Counting first means a request made earlier does not end the wait; only a new one after
        // this click does.
        int before = api.sent(path).size();
        app.click(id);
        ApiServer.idleUntil(() -> api.sent(path).size() > before);
        app.waitMs(100);
    }

    /** Waits until every path was asked, then lets the answers arrive. */
    void asked(String... paths) {
        // Unlike clickFor, any earlier request to the path counts, which suits the first load of a
        // screen.
        for (String path : paths) ApiServer.idleUntil(() -> !api.sent(path).isEmpty());
        app.waitMs(100);
    }

    /** The name=value pair of one field in the last form sent to the path. */
    String field(String path, String name) {
        // Returns the whole pair, for example "type=2", so tests compare against name=value. An
        // absent field gives an empty string.
        for (String pair : sent(path).split("&")) if (pair.startsWith(name + "=")) return pair;
        return "";
    }

    /** The text of the last toast (LogHelper shows messages as toasts). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // No toast gives an empty string here, where LoginJobsTest's helper gives null.
        if (t == null) return "";
        // The shadow's text is used when it has one; otherwise the text comes from the android
        // message view inside the toast's own view.
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return String.valueOf(((TextView) t.getView().findViewById(android.R.id.message)).getText());
    }
}
