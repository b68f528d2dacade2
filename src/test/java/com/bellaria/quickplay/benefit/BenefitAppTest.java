/*
 * Helpers shared by the transfer and recycle tests. welfare logs in, opens the main screen and
 * taps one item of the welfare dialog. clickRow, pick and shows wait on the UI through
 * ApiServer.idleUntil. toasted and toasts read the text views inside the toasts that were shown.
 * answerWith wraps the mock server's dispatcher so that one path answers differently when its form
 * holds a given field. The wrapper keeps the dispatcher that is installed at the moment of the
 * call and falls back to it.
 */
package com.bellaria.quickplay.benefit;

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

import java.util.Arrays;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** What the transfer and recycle tests share: the welfare entry, row clicks, toasts, field-picked answers. */
abstract class BenefitAppTest extends AppTest {

    /** Welfare (MainActivity ll_welfare) -> the dialog's item, as a logged-in user. */
    void welfare(String item) {
        loggedIn();
        start(MainActivity.class);
        app.click("ll_welfare");
        app.click(item);
        app.waitMs(300);
    }

    void clickRow(String list, int index) {
        RecyclerView rows = (RecyclerView) app.view(list);
        // Waits until more than index children are laid out. getChildAt counts only attached child
        // views, so index is a position among the visible rows.
        ApiServer.idleUntil(() -> rows.getChildCount() > index);
        rows.getChildAt(index).performClick();
        app.settle();
    }

    /** Takes each wheel picker's first item, again while its list has not arrived (the picker shows the pick). */
    void pick(String... pickers) {
        for (String picker : pickers) {
            // Makes up to 50 tries per picker, each opening it and confirming with tvAllow, and
            // stops once the TextView shows a non-empty pick. If the picker's list never arrives,
            // the loop ends after 50 tries of 100 ms without failing.
            for (int i = 0; i < 50 && ((TextView) app.view(picker)).length() == 0; i++) {
                app.click(picker);
                app.click("tvAllow");
                app.waitMs(100);
            }
        }
    }

    /** Waits until the screen shows all the texts. */
    void shows(String... texts) {
        try {
            ApiServer.idleUntil(() -> Arrays.stream(texts).allMatch(app.texts()::contains));
        } catch (AssertionError e) {
            // On timeout the failure message is replaced with the screen's texts, so the log shows
            // what was actually there.
            throw new AssertionError(app.texts());
        }
        app.settle();
    }

    /** Waits until a toast showed the text. */
    static void toasted(String text) {
        ApiServer.idleUntil(() -> toasts().contains(text));
    }

    /** The visible texts of the toasts shown (the app shows them in views of its own). */
    static String toasts() {
        StringBuilder out = new StringBuilder();
        // Each toast's texts are preceded by '|', so one toast showing "A" gives "|A", and an
        // empty result means no toast was shown.
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) texts(t.getView(), out.append('|'));
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        // A view that is not visible is skipped together with its whole subtree. A TextView's text
        // is appended before the children of a ViewGroup are walked in order.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Answers the path with data when the request's form carries the field, else as before. */
    void answerWith(String path, String field, String data) {
        Dispatcher before = api.server.getDispatcher();
        api.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
                // Only a request to exactly "/" + path whose body contains "field=" is answered
                // here; every other request goes to the saved dispatcher. The body is cloned, so
                // reading it here leaves the original buffer unread.
                if (!r.getPath().equals("/" + path) || !r.getBody().clone().readUtf8().contains(field + "=")) {
                    return before.dispatch(r);
                }
                // before.dispatch is not called for this request, so the request is added to
                // api.requests here.
                api.requests.add(r);
                // Wraps data in the same code/msg/data envelope with code 200.
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}");
            }
        });
    }
}
