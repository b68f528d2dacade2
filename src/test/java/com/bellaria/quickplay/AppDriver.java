package com.bellaria.quickplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part, no app logic: starts an activity as the system would, follows every activity
 * that the app starts (and the results it sends back), answers permission prompts as the user
 * (Allow, unless deny is set), reports the top activity as the running task, and finds, clicks
 * and types into views by their id names (or, for a view without one, its text), in the dialog on
 * top if one shows, else in the top activity.
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Activities started for a result, with the intent that asked for it. */
    private final Map<Activity, Intent> forResults = new IdentityHashMap<>();
    private final Map<Activity, Object> answered = new IdentityHashMap<>();
    public boolean deny;

    public Activity start(Intent intent) {
        launch(intent, false);
        settle();
        return top();
    }

    /** Closes every activity still open, top first, as leaving the app does. */
    public void closeAll() {
        while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets the main looper run for ms of app time while the network answers. */
    public void waitMs(long ms) {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            sleep(2);
        }
        settle();
    }

    /** Runs what is due now, several times, so that network answers posted meanwhile arrive. */
    public void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            sleep(5);
        }
    }

    public View view(String idName) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View found = null;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (id != 0 && dialog != null && dialog.isShowing()) found = dialog.findViewById(id);
        if (id != 0 && found == null && top() != null) found = top().findViewById(id);
        if (found == null && dialog != null && dialog.isShowing()) found = withText(dialog.getWindow().getDecorView(), idName);
        if (found == null && top() != null) found = withText(top().getWindow().getDecorView(), idName);
        if (found == null) throw new IllegalArgumentException("no view with id or text " + idName);
        return found;
    }

    public void click(String idName) {
        View v = view(idName);
        if (!v.performClick()) v.callOnClick();
        settle();
    }

    /** Types into the field, or into the first field inside the view (a code-entry widget). */
    public void type(String idName, String text) {
        field(view(idName)).setText(text);
        settle();
    }

    private static EditText field(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = field(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The Back key, pressed and released, on the dialog on top or else the top activity. */
    public void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null && dialog.isShowing()) dialog.dispatchKeyEvent(key);
            else if (top() != null) top().dispatchKeyEvent(key);
        }
        settle();
    }

    /** The view tree of the top dialog and activity: class, #id, "text", (hidden). */
    public String tree() {
        StringBuilder out = new StringBuilder();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("[dialog]\n");
            tree(dialog.getWindow().getDecorView(), "  ", out);
        }
        if (top() != null) {
            out.append("[").append(top().getClass().getSimpleName()).append("]\n");
            tree(top().getWindow().getDecorView(), "  ", out);
        }
        return out.toString();
    }

    /** The visible texts of the top dialog and activity, one string, for quick checks. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) texts(dialog.getWindow().getDecorView(), out);
        if (top() != null) texts(top().getWindow().getDecorView(), out);
        return out.toString();
    }

    private void follow() {
        Activity top = top();
        if (top == null) return;
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top.getComponentName();
        shadowOf((ActivityManager) top.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        answerPermissions(top);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
        if (forResult != null && forResult.intent.getComponent() != null) launch(forResult.intent, true);
        else if (next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(top.getPackageName())) launch(next, false);
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) finish(i);
        }
    }

    private void launch(Intent intent, boolean forResult) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            stack.add(c);
            if (forResult) forResults.put(c.get(), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void finish(int index) {
        ActivityController<? extends Activity> c = stack.remove(index);
        Activity done = c.get();
        ShadowActivity shadow = shadowOf(done);
        if (index == stack.size() && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            Intent asked = forResults.remove(done);
            if (asked != null) shadowOf(below.get()).receiveResult(asked, shadow.getResultCode(), shadow.getResultIntent());
            c.pause().stop().destroy();
            below.restart().resume();
        } else {
            c.pause().stop().destroy();
        }
    }

    private void answerPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || answered.get(activity) == request) return;
        answered.put(activity, request);
        int[] results = new int[request.requestedPermissions.length];
        if (!deny) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tree(View v, String indent, StringBuilder out) {
        String id = "";
        if (v.getId() > 0) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception ignored) {
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        out.append(indent).append(v.getClass().getSimpleName()).append(id).append(text)
                .append(v.getVisibility() == View.VISIBLE ? "" : " (hidden)").append('\n');
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) tree(g.getChildAt(i), indent + "  ", out);
        }
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
