/*
 * Runs the app inside a Robolectric test as an interactive session. It builds a start intent from
 * system properties, starts it through AppDriver and, if asked, adds a fragment to a plain
 * FragmentActivity. It then reads commands from the app.script property or stdin and maps each one
 * to a single AppDriver call. After each command it prints "ok" with the top activity's name, or
 * "error:" with the exception, and carries on. Toasts and intents that leave the app are printed
 * through callbacks that are set before the first start.
 */
package com.bellaria.quickplay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bellaria.quickplay.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Starts the app in Robolectric as its host, the way a user or another app does, and takes
 * commands (from -Dapp.script="a; b" or stdin through AppMain):
 * tree | click ID|TEXT [N] | type ID|TEXT TEXT [N] | enter ID|TEXT | swipe ID|TEXT left|right|up|down
 * | js NAME.METHOD [ARG...] | back | wait MS | shot NAME | restart | open CLASS [key=value;...] | deny | allow
 * | quit. `open` starts an activity as another app does, in a new task, with the extras given as
 * for -Dapp.extras; each intent that the app hands to another app prints `outside: ACTION DATA TYPE`.
 * By default it launches SplashActivity as the launcher does; -Dapp.activity=CLASS starts another
 * activity, -Dapp.data=URI and -Dapp.extras="key=value;key=value" fill the start intent (a whole
 * number goes as an int, true/false as a boolean, 'quoted' as a string), and
 * -Dapp.fragment=CLASS hosts a fragment that no activity of the app hosts in a plain activity.
 * Not a *Test class, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppSession {

    @Test
    public void run() throws Exception {
        // View animations run as on a device, frame by frame in drawing, and end with View.onAnimationEnd.
        ShadowView.setUseRealViewAnimations(true);
        AppDriver app = new AppDriver();
        app.onToast = text -> System.out.println("toast: " + text);
        app.onOutside = text -> System.out.println("outside: " + text);
        app.start(startIntent());
        String fragment = System.getProperty("app.fragment");
        // startIntent chose FragmentActivity whenever app.fragment is set, so the cast to
        // FragmentActivity holds here. commitNow adds the fragment synchronously, and settle then
        // lets the rest of the work run.
        if (fragment != null) {
            ((FragmentActivity) app.top()).getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, (Fragment) Class.forName(fragment).newInstance()).commitNow();
            app.settle();
        }
        System.out.println("started: " + name(app.top()));

        String script = System.getProperty("app.script");
        // With a script, ';' ends each command; otherwise stdin is read line by line until end of
        // input or quit.
        Iterator<String> commands = script != null
                ? Arrays.stream(script.split(";")).map(String::trim).iterator()
                : new BufferedReader(new InputStreamReader(System.in)).lines().iterator();
        while (commands.hasNext()) {
            String line = commands.next().trim();
            // A split limit of 2 keeps the spaces in the rest. For example, "type name hello world
            // 2" gives the command "type" and the rest "name hello world 2".
            String[] c = line.split("\\s+", 2);
            String rest = c.length > 1 ? c[1] : "";
            try {
                switch (c[0]) {
                    case "": break;
                    case "quit": return;
                    case "tree": System.out.print(app.tree()); break;
                    case "click": app.click(withoutNumber(rest), number(rest)); break;
                    case "type": {
                        // The target is the first word only, so it cannot contain spaces. "hello
                        // world 2" becomes the text "hello world" typed into the second match.
                        String[] f = rest.split("\\s+", 2);
                        String text = f.length > 1 ? f[1] : "";
                        app.type(f[0], withoutNumber(text), number(text));
                        break;
                    }
                    case "enter": app.enter(rest); break;
                    // The direction is the last word, and everything before it is the target.
                    // "list item up" gives "list item" and "up". With a single word, no pattern
                    // matches, so the target and the direction are the same word.
                    case "swipe": app.swipe(rest.replaceFirst("\\s+\\S+$", ""), rest.replaceAll(".*\\s", "")); break;
                    case "js": System.out.println("js: " + app.js(rest)); break;
                    case "back": app.back(); break;
                    case "wait": app.waitMs(Long.parseLong(rest)); break;
                    case "shot": System.out.println("wrote " + Screenshots.save(app, rest.isEmpty() ? "app" : rest)); break;
                    // Only the launcher intent is used here, so app.activity, app.data and
                    // app.extras are not applied again.
                    case "restart":
                        app.closeAll();
                        app.start(launcher());
                        break;
                    case "open": {
                        String[] f = rest.split("\\s+", 2);
                        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(f[0]));
                        // FLAG_ACTIVITY_NEW_TASK is added because the intent is started the way an
                        // outside app starts it, not from one of this app's activities.
                        app.start(putExtras(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), f.length > 1 ? f[1] : null));
                        break;
                    }
                    case "deny": app.deny = true; break;
                    case "allow": app.deny = false; break;
                    default: System.out.println("unknown command: " + c[0]);
                }
                // Also printed after an unknown command. quit returns before this line, so it
                // prints nothing.
                System.out.println("ok " + c[0] + " -> " + name(app.top()));
            } catch (Exception e) {
                // Any failure is reported without ending the loop, including a bad number, a class
                // that is not found or a missing view.
                System.out.println("error: " + e);
            }
        }
    }

    /** A last word that is a number picks the n-th match; else the first. */
    private static int number(String words) {
        // The number must follow whitespace. "Save 3" gives 3, "Save" gives 1, and a lone "3"
        // gives 1. A number too large for an int throws, and the command loop reports it.
        return words.matches(".*\\s\\d+") ? Integer.parseInt(words.replaceAll(".*\\s", "")) : 1;
    }

    private static String withoutNumber(String words) {
        // Mirrors number(), so a text that really ends in a number, such as "Level 2", is read as
        // the second match of "Level".
        return words.replaceFirst("\\s+\\d+$", "");
    }

    private static Intent startIntent() throws ClassNotFoundException {
        // app.fragment takes priority over app.activity; when neither is set, the launcher intent
        // is used.
        String activity = System.getProperty("app.fragment") != null
                ? FragmentActivity.class.getName() : System.getProperty("app.activity");
        Intent intent = activity == null ? launcher() : new Intent(RuntimeEnvironment.getApplication(), Class.forName(activity));
        String data = System.getProperty("app.data");
        // Setting the data also replaces the launcher's ACTION_MAIN with ACTION_VIEW.
        if (data != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(data));
        return putExtras(intent, System.getProperty("app.extras"));
    }

    /** key=value;key=value: a whole number goes as an int, true/false as a boolean, 'quoted' as a string. */
    private static Intent putExtras(Intent intent, String extras) {
        if (extras != null) {
            for (String pair : extras.split(";")) {
                // Every pair must contain '='; a pair without one has no kv[1] and throws.
                String[] kv = pair.split("=", 2);
                if (kv[1].equals("true") || kv[1].equals("false")) intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
                else if (kv[1].matches("-?\\d{1,9}")) intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                else intent.putExtra(kv[0], kv[1].replaceAll("^'(.*)'$", "$1"));
            }
        }
        return intent;
    }

    /** What the launcher starts. */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    private static String name(Activity a) {
        // "(finishing)" marks an activity that is still on top but has already been asked to
        // finish.
        return a == null ? "(no activity)" : a.getClass().getSimpleName() + (a.isFinishing() ? " (finishing)" : "");
    }
}
