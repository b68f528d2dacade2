/*
 * Gives job tests a fake API server as a JUnit rule and an AppDriver that drives the app. Before
 * each test, static state left over from earlier tests in the same process is reset and the guides
 * are marked as seen. After each test, every activity is closed. Helpers start an activity with
 * typed extras, store a logged-in user and read back the fields of the last request sent to a
 * path.
 */
package com.bellaria.quickplay;

import android.app.Activity;
import android.content.Intent;

import com.bellaria.quickplay.base.RxBus;
import com.bellaria.quickplay.util.UpdateHelper;
import com.bellaria.quickplay.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.subjects.PublishSubject;

/**
 * Base of the job tests: the test's own API answers (api), and the app driven as its host does
 * (app): started through an intent, every activity it starts followed, views found by id name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    @Rule
    public ApiServer api = new ApiServer();

    protected final AppDriver app = new AppDriver();

    /**
     * A user who has been through the first-run guides, so that they cover nothing, in a new
     * process (Robolectric keeps static fields from test to test).
     */
    @Before
    public void guidesSeen() {
        UpdateHelper.isUpdating = false;
        // A fresh subject has no subscribers, so events posted in this test never reach screens
        // that subscribed in earlier tests.
        ReflectionHelpers.setField(RxBus.getInstance(), "bus", PublishSubject.create().toSerialized());
        UserPrefs.setWelfareGuideShown(true);
        UserPrefs.setCustomerGuideShown(true);
        UserPrefs.setInviteGuideShown(true);
    }

    /** The screens of one test don't outlive it (their EventBus subscriptions with them). */
    @After
    public void closeScreens() {
        app.closeAll();
    }

    /** Starts the activity as the app or another app would, with extras as key/value pairs. */
    protected Activity start(Class<? extends Activity> activity, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity);
        // Extras alternate key, value, so an odd count throws. Integer and Boolean are checked
        // before Serializable so that they go in as typed extras; values of any other type are
        // skipped.
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Integer) intent.putExtra((String) extras[i], (Integer) value);
            else if (value instanceof Boolean) intent.putExtra((String) extras[i], (Boolean) value);
            else if (value instanceof java.io.Serializable) intent.putExtra((String) extras[i], (java.io.Serializable) value);
        }
        return app.start(intent);
    }

    /** A logged-in user, as the login screens store one. */
    protected static void loggedIn() {
        UserPrefs.saveLoginInfo("tok-1");
        UserPrefs.saveUserName("player1");
    }

    /** The form or query fields of the last request to the path. */
    protected String sent(String path) {
        java.util.List<okhttp3.mockwebserver.RecordedRequest> list = api.sent(path);
        // Fails the test at once rather than returning an empty string.
        if (list.isEmpty()) throw new AssertionError("nothing sent to " + path);
        okhttp3.mockwebserver.RecordedRequest r = list.get(list.size() - 1);
        try {
            // GET requests return the URL's query. For other requests the body is read from a
            // clone, so the recorded buffer stays readable, then URL-decoded: "a=1&b=x%20y"
            // becomes "a=1&b=x y", and '+' also becomes a space.
            return r.getMethod().equals("GET") ? r.getRequestUrl().query()
                    : java.net.URLDecoder.decode(r.getBody().clone().readUtf8(), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch only rethrows
            // the checked exception as a test failure.
            throw new AssertionError(e);
        }
    }
}
