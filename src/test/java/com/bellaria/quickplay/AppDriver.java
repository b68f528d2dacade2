package com.bellaria.quickplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The host's part, no app logic: starts an activity as the system would (its task in front from
 * its creation, singleTop and singleTask ones brought back with onNewIntent), follows every
 * activity that the app starts (and the results it sends back), answers permission prompts as the
 * user (Allow, unless deny is set), plays the web engine's page loads and the download manager,
 * tells of each intent handed to another app, and plays the user's finger and keyboard on every
 * window on screen, top first: pop-ups and dialogs, then the top activity. Views are named by
 * their id names (or, for a view without one, their text).
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Activities started for a result, with the intent that asked for it. */
    private final Map<Activity, Intent> forResults = new IdentityHashMap<>();
    private final Map<Activity, Object> answered = new IdentityHashMap<>();
    /** The task of each activity: the launcher's is 0, a singleTask one of another affinity opens a new one. */
    private final Map<Activity, Integer> tasks = new IdentityHashMap<>();
    private int toastsSeen;
    private Bitmap frame;
    private Shown touched;
    private long downTime;
    /** The web views whose page loads are played; the next download manager id to fetch. */
    private final Set<WebView> webViews = Collections.newSetFromMap(new IdentityHashMap<>());
    private long nextDownload;
    public boolean deny;
    /** Gets the text of each toast as it shows. */
    public Consumer<String> onToast = text -> { };
    /** Gets ACTION DATA TYPE of each intent that the app hands to another app (installer, browser, picker). */
    public Consumer<String> onOutside = text -> { };

    /** A window on screen: its root view and where it sits. */
    public static final class Shown {
        public final View root;
        public final Rect frame;

        Shown(View root, Rect frame) {
            this.root = root;
            this.frame = frame;
        }

        public WindowManager.LayoutParams params() {
            return (WindowManager.LayoutParams) root.getLayoutParams();
        }
    }

    public Activity start(Intent intent) {
        AlbumProvider.install();
        launch(intent, false);
        settle();
        return top();
    }

    /** Closes every activity still open, top first, as leaving the app does. */
    public void closeAll() {
        while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        forResults.clear();
        tasks.clear();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The system recreates the top activity, as after a rotation: its state goes to a new instance. */
    public void recreate() {
        stack.get(stack.size() - 1).recreate();
        settle();
    }

    /** Lets the main looper run for ms of app time while the network answers, drawing a frame each 20 ms. */
    public void waitMs(long ms) {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            draw();
            follow();
            sleep(2);
        }
        settle();
    }

    /** Draws every window on screen, as the display does each frame (scrolls and animations move on in drawing). */
    private void draw() {
        List<Shown> windows = windows();
        if (windows.isEmpty()) return;
        View screen = windows.get(windows.size() - 1).root;
        if (screen.getWidth() == 0 || screen.getHeight() == 0) return;
        if (frame == null || frame.getWidth() != screen.getWidth() || frame.getHeight() != screen.getHeight()) {
            frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        }
        for (Shown w : windows) {
            // The frame's time, which view animations read, as the display sets it each frame.
            ReflectionHelpers.setField(ReflectionHelpers.getField(w.root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            w.root.draw(new Canvas(frame));
        }
    }

    /** Runs what is due now, several times, so that network answers posted meanwhile arrive. */
    public void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            sleep(5);
        }
    }

    /** The first view with that id name in any window on screen (top first, shown or not), else the first shown with that text. */
    public View view(String idName) {
        int id = id(idName);
        for (Shown w : windows()) {
            View found = id == 0 ? null : w.root.findViewById(id);
            if (found != null) return found;
        }
        return shown(idName, 1);
    }

    /** Taps the n-th shown view with that id name or text (1 the first) as a finger does: down and up at its centre. */
    public void click(String idName, int n) {
        float[] at = centre(shown(idName, n));
        touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(MotionEvent.ACTION_UP, at[0], at[1]);
        settle();
    }

    public void click(String idName) {
        click(idName, 1);
    }

    /** Types into the n-th shown field, or into the first field inside that view (a code-entry widget). */
    public void type(String idName, String text, int n) {
        field(shown(idName, n)).setText(text);
        settle();
    }

    public void type(String idName, String text) {
        type(idName, text, 1);
    }

    /** Presses the keyboard's action key on the field, as the keyboard that it asks for shows it. */
    public void enter(String idName) {
        TextView field = field(shown(idName, 1));
        EditorInfo info = new EditorInfo();
        field.onCreateInputConnection(info);
        int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0 || action == EditorInfo.IME_ACTION_UNSPECIFIED
                || action == EditorInfo.IME_ACTION_NONE) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        } else {
            field.onEditorAction(action);
        }
        settle();
    }

    /**
     * Drags a finger through the view's centre across it (or across the first view holding it that
     * can scroll that way), from near one edge to near the other, towards left, right, up or down.
     */
    public void swipe(String idName, String direction) {
        View named = shown(idName, 1), v = named;
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            boolean scrolls = direction.equals("left") ? p.canScrollHorizontally(1) : direction.equals("right")
                    ? p.canScrollHorizontally(-1) : direction.equals("up") ? p.canScrollVertically(1) : p.canScrollVertically(-1);
            if (scrolls) {
                v = p;
                break;
            }
        }
        Rect r = onScreen(v), own = onScreen(named);
        float x0 = own.exactCenterX(), y0 = own.exactCenterY(), x1 = x0, y1 = y0;
        switch (direction) {
            case "left": x0 = r.left + r.width() * 0.9f; x1 = r.left + r.width() * 0.1f; break;
            case "right": x0 = r.left + r.width() * 0.1f; x1 = r.left + r.width() * 0.9f; break;
            case "up": y0 = r.top + r.height() * 0.9f; y1 = r.top + r.height() * 0.1f; break;
            case "down": y0 = r.top + r.height() * 0.1f; y1 = r.top + r.height() * 0.9f; break;
            default: throw new IllegalArgumentException("left, right, up or down, not " + direction);
        }
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            draw();
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        }
        touch(MotionEvent.ACTION_UP, x1, y1);
        settle();
    }

    /**
     * Plays the web page's part (Robolectric's WebView runs no script): the page calls
     * NAME.METHOD(ARG...), text arguments, of the first web view on screen. Gives what it returns.
     */
    public Object js(String call) throws ReflectiveOperationException {
        String[] words = call.split("\\s+");
        String[] target = words[0].split("\\.", 2);
        List<View> webs = webViewsOnScreen();
        if (webs.isEmpty()) throw new IllegalArgumentException("no web view on screen");
        WebView web = (WebView) webs.get(0);
        Object bridge = shadowOf(web).getJavascriptInterface(target[0]);
        if (bridge == null) throw new IllegalArgumentException("the page has no JS object " + target[0]);
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(target[1]) && m.getParameterCount() == words.length - 1) {
                Object result = m.invoke(bridge, (Object[]) Arrays.copyOfRange(words, 1, words.length));
                settle();
                return result;
            }
        }
        throw new IllegalArgumentException(target[0] + " has no method " + target[1] + " taking " + (words.length - 1));
    }

    /** The view itself or the first view inside it, in tree order, that is wanted. */
    private static View first(View v, Predicate<View> wanted) {
        List<View> found = all(v, wanted, new ArrayList<>());
        return found.isEmpty() ? null : found.get(0);
    }

    /** The view itself and every view inside it, in tree order, that is wanted. */
    private static List<View> all(View v, Predicate<View> wanted, List<View> out) {
        if (wanted.test(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), wanted, out);
        }
        return out;
    }

    /** The field, or the first field inside the view (a code-entry widget). */
    private static TextView field(View v) {
        return (TextView) first(v, f -> f instanceof TextView && ((TextView) f).onCheckIsTextEditor());
    }

    /** The Back key, pressed and released, on the window on top. */
    public void back() {
        List<Shown> windows = windows();
        if (windows.isEmpty()) return;
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            windows.get(0).root.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /** The view trees of every window on screen, top first: class, #id, "text", (hidden). */
    public String tree() {
        StringBuilder out = new StringBuilder();
        for (Shown w : windows()) {
            out.append('[').append(name(w)).append("]\n");
            tree(w.root, "  ", out);
        }
        return out.toString();
    }

    /** The visible texts of every window on screen, top first, one string, for quick checks. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        for (Shown w : windows()) texts(w.root, out);
        return out.toString();
    }

    /**
     * Every window of the app on screen, top first: system-wide ones, then the pop-ups and dialogs
     * of the top activity (the last shown on top), then the top activity's own window.
     */
    public List<Shown> windows() {
        List<Shown> out = new ArrayList<>();
        Activity top = top();
        if (top == null) return out;
        View decor = top.getWindow().getDecorView();
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<Shown> owned = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (root == decor || !root.isAttachedToWindow() || root.getVisibility() != View.VISIBLE
                    || !(root.getLayoutParams() instanceof WindowManager.LayoutParams)) continue;
            int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
            if (type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) {
                out.add(new Shown(root, frame(root, decor)));
            } else if (type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION && activityOf(root.getContext()) == top) {
                owned.add(new Shown(root, frame(root, decor)));
            }
        }
        out.addAll(owned);
        out.add(new Shown(decor, new Rect(0, 0, decor.getWidth(), decor.getHeight())));
        return out;
    }

    /** Where the window manager puts a window: its gravity and offsets on the screen. */
    private static Rect frame(View root, View screen) {
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) root.getLayoutParams();
        Rect out = new Rect();
        Gravity.apply(p.gravity == 0 ? Gravity.TOP | Gravity.START : p.gravity, root.getWidth(), root.getHeight(),
                new Rect(0, 0, screen.getWidth(), screen.getHeight()), p.x, p.y, out, View.LAYOUT_DIRECTION_LTR);
        return out;
    }

    private String name(Shown w) {
        if (w.root == top().getWindow().getDecorView()) return top().getClass().getSimpleName();
        int type = w.params().type;
        if (type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) return "pop-up";
        return type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW ? "window" : "dialog";
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The n-th view (1 the first) with that id name, else with that text, that shows on screen, over the windows top first. */
    private View shown(String idName, int n) {
        int id = id(idName);
        List<View> found = new ArrayList<>();
        List<Shown> windows = windows();
        for (Shown w : windows) if (id != 0) matches(w.root, id, null, found);
        if (found.isEmpty()) for (Shown w : windows) matches(w.root, 0, idName, found);
        if (found.size() < n) {
            throw new IllegalArgumentException("no view with id or text " + idName + (n > 1 ? " number " + n : "")
                    + " on screen (" + found.size() + " found)");
        }
        return found.get(n - 1);
    }

    private static void matches(View v, int id, String text, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        boolean match = id != 0 ? v.getId() == id
                : v instanceof TextView && text.equals(((TextView) v).getText().toString());
        if (match && v.getGlobalVisibleRect(new Rect())) found.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) matches(g.getChildAt(i), id, text, found);
        }
    }

    private static int id(String idName) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(idName, "id", app.getPackageName());
    }

    /** The part of the view that shows, on the screen. */
    private Rect onScreen(View v) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        for (Shown w : windows()) {
            if (w.root == v.getRootView()) r.offset(w.frame.left, w.frame.top);
        }
        return r;
    }

    private float[] centre(View v) {
        Rect r = onScreen(v);
        return new float[]{r.exactCenterX(), r.exactCenterY()};
    }

    /**
     * One touch event at a point of the screen. A gesture goes to the window that its first touch
     * landed in: the top window holding the point, or a window above it that takes every touch
     * (a focusable one without FLAG_NOT_TOUCH_MODAL); windows above that watch outside touches are told.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
            touched = null;
            for (Shown w : windows()) {
                int flags = w.params().flags;
                boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
                if (w.frame.contains((int) x, (int) y) || modal) {
                    touched = w;
                    break;
                }
                if ((flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0) {
                    dispatch(w, MotionEvent.ACTION_OUTSIDE, now, 0, 0);
                }
            }
        }
        if (touched != null) dispatch(touched, action, now, x - touched.frame.left, y - touched.frame.top);
        if (action == MotionEvent.ACTION_UP) touched = null;
    }

    private void dispatch(Shown w, int action, long now, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        w.root.dispatchTouchEvent(event);
        event.recycle();
    }

    private void follow() {
        Activity top = top();
        if (top == null) return;
        runningTask(top.getComponentName());
        answerPermissions(top);
        loadPages();
        download();
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        while (toastsSeen < toasts.size()) onToast.accept(text(toasts.get(toastsSeen++)));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
        if (forResult != null && forResult.intent.getComponent() == null) answerPick(top, forResult.intent);
        if (forResult != null && forResult.intent.getComponent() != null) launch(forResult.intent, true);
        else if (next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(top.getPackageName())) launch(next, false);
        else if (next != null) onOutside.accept(Stream.of(next.getAction(), next.getData(), next.getType(), next.getComponent())
                .filter(Objects::nonNull).map(String::valueOf).collect(Collectors.joining(" ")));
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) finish(i);
        }
        if (top() != null && shadowOf(top()).isTaskMovedToBack()) toBack(top());
    }

    /** The app's task shows this activity on top, as ActivityManager reports it. */
    private static void runningTask(ComponentName component) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = component;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private void launch(Intent intent, boolean forResult) {
        ActivityInfo info;
        try {
            info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            info = new ActivityInfo();
        }
        Activity top = top();
        int task = top == null ? 0 : tasks.get(top);
        boolean ownTask = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && info.taskAffinity != null
                && !info.taskAffinity.equals(RuntimeEnvironment.getApplication().getPackageName());
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            // One that is finishing is not brought back: a new one starts in its place.
            if (a.isFinishing() || !a.getClass().getName().equals(intent.getComponent().getClassName())) continue;
            boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                    || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || singleTop && a == top) {
                bringBack(i, intent);
                return;
            }
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            runningTask(intent.getComponent());
            if (top != null) stack.get(stack.size() - 1).pause().stop();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            tasks.put(c.get(), ownTask && !tasks.isEmpty() ? Collections.max(tasks.values()) + 1 : task);
            stack.add(c);
            c.setup();
            if (forResult) forResults.put(c.get(), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Brings an open activity back with the new intent: its task comes to the front (in the order
     * its activities have), the activities above it in its task close, top first.
     */
    private void bringBack(int index, Intent intent) {
        ActivityController<? extends Activity> target = stack.get(index);
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        int task = tasks.get(target.get());
        if (target == top) {
            target.pause().newIntent(intent).resume();
            return;
        }
        top.pause().stop();
        List<ActivityController<? extends Activity>> moved = inTask(task);
        stack.removeAll(moved);
        stack.addAll(moved);
        while (top() != target.get()) {
            ActivityController<? extends Activity> above = stack.remove(stack.size() - 1);
            if (above != top) above.pause().stop();
            above.destroy();
        }
        runningTask(intent.getComponent());
        target.newIntent(intent).restart().resume();
    }

    /** The activity's task goes behind the others; the new top comes back. */
    private void toBack(Activity activity) {
        ReflectionHelpers.setField(shadowOf(activity), "isTaskMovedToBack", false);
        int task = tasks.get(activity);
        List<ActivityController<? extends Activity>> moved = inTask(task);
        if (moved.size() == stack.size()) return;
        stack.get(stack.size() - 1).pause().stop();
        stack.removeAll(moved);
        stack.addAll(0, moved);
        stack.get(stack.size() - 1).restart().resume();
    }

    /** The task's activities, bottom first. */
    private List<ActivityController<? extends Activity>> inTask(int task) {
        List<ActivityController<? extends Activity>> out = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) if (tasks.get(c.get()) == task) out.add(c);
        return out;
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

    /**
     * The web engine: each web view's loads reach its clients as on a device (onPageStarted,
     * progress to 100, onPageFinished), from the load it holds when first seen on screen on.
     */
    private void loadPages() {
        for (View v : webViewsOnScreen()) {
            if (!webViews.add((WebView) v)) continue;
            ShadowWebView web = shadowOf((WebView) v);
            web.performSuccessfulPageLoadClientCallbacks();
            String loaded = ((WebView) v).getOriginalUrl();
            if (loaded != null) {
                ReflectionHelpers.callInstanceMethod(web, "performSuccessfulPageLoad", ClassParameter.from(String.class, loaded));
            }
        }
    }

    /** The web views in every window on screen, top first, in tree order. */
    private List<View> webViewsOnScreen() {
        List<View> out = new ArrayList<>();
        for (Shown w : windows()) all(w.root, v -> v instanceof WebView, out);
        return out;
    }

    /**
     * The download manager: each enqueued request is fetched from its URL into its destination,
     * then ACTION_DOWNLOAD_COMPLETE is broadcast with its id (as it is when a download fails).
     */
    private void download() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        for (DownloadManager.Request request; (request = manager.getRequest(nextDownload)) != null; nextDownload++) {
            ShadowDownloadManager.ShadowRequest asked = shadowOf(request);
            File to = new File(asked.getDestination().getPath());
            try (InputStream in = new URL(asked.getUri().toString()).openStream()) {
                to.getParentFile().mkdirs();
                Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                asked.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            } catch (IOException e) {
                asked.setStatus(DownloadManager.STATUS_FAILED);
            }
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, nextDownload));
        }
    }

    /** The system picker is another app: the user picks the album's picture for an image pick. */
    private static void answerPick(Activity activity, Intent asked) {
        String type = asked.resolveType(activity);
        if ((Intent.ACTION_GET_CONTENT.equals(asked.getAction()) || Intent.ACTION_PICK.equals(asked.getAction()))
                && type != null && type.startsWith("image/")) {
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(AlbumProvider.PICTURE));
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

    /** A toast's text: the texts that its own view shows, or the text it was made with. */
    private static String text(Toast toast) {
        if (toast.getView() == null) return ReflectionHelpers.getField(Shadow.extract(toast), "text");
        StringBuilder out = new StringBuilder();
        texts(toast.getView(), out);
        return out.length() > 3 ? out.substring(0, out.length() - 3) : "";
    }

    private static void tree(View v, String indent, StringBuilder out) {
        String id = "";
        if (v.getId() > 0) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception ignored) {
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\""
                : v instanceof WebView ? " url=" + ((WebView) v).getOriginalUrl() : "";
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
