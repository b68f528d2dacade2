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

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Starts the app in Robolectric as its host, the way a user or another app does, and takes
 * commands (from -Dapp.script="a; b" or stdin through AppMain):
 * tree | click ID | type ID TEXT | back | wait MS | shot NAME | deny | allow | quit.
 * By default it launches SplashActivity as the launcher does; -Dapp.activity=CLASS starts another
 * activity, -Dapp.data=URI and -Dapp.extras="key=value;key=value" fill the start intent, and
 * -Dapp.fragment=CLASS hosts a fragment that no activity of the app hosts in a plain activity.
 * Not a *Test class, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppSession {

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        app.start(startIntent());
        String fragment = System.getProperty("app.fragment");
        if (fragment != null) {
            ((FragmentActivity) app.top()).getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, (Fragment) Class.forName(fragment).newInstance()).commitNow();
            app.settle();
        }
        System.out.println("started: " + name(app.top()));

        String script = System.getProperty("app.script");
        Iterator<String> commands = script != null
                ? Arrays.stream(script.split(";")).map(String::trim).iterator()
                : new BufferedReader(new InputStreamReader(System.in)).lines().iterator();
        while (commands.hasNext()) {
            String[] c = commands.next().trim().split("\\s+", 3);
            try {
                switch (c[0]) {
                    case "": break;
                    case "quit": return;
                    case "tree": System.out.print(app.tree()); break;
                    case "click": app.click(c[1]); break;
                    case "type": app.type(c[1], c.length > 2 ? c[2] : ""); break;
                    case "back": app.back(); break;
                    case "wait": app.waitMs(Long.parseLong(c[1])); break;
                    case "shot": System.out.println("wrote " + Screenshots.save(app.top(), c.length > 1 ? c[1] : "app")); break;
                    case "deny": app.deny = true; break;
                    case "allow": app.deny = false; break;
                    default: System.out.println("unknown command: " + c[0]);
                }
                System.out.println("ok " + c[0] + " -> " + name(app.top()));
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    private static Intent startIntent() throws ClassNotFoundException {
        String activity = System.getProperty("app.fragment") != null
                ? FragmentActivity.class.getName() : System.getProperty("app.activity");
        Intent intent = activity == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)
                : new Intent(RuntimeEnvironment.getApplication(), Class.forName(activity));
        String data = System.getProperty("app.data");
        if (data != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(data));
        String extras = System.getProperty("app.extras");
        if (extras != null) {
            for (String pair : extras.split(";")) {
                String[] kv = pair.split("=", 2);
                if (kv[1].equals("true") || kv[1].equals("false")) intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
                else intent.putExtra(kv[0], kv[1]);
            }
        }
        return intent;
    }

    private static String name(Activity a) {
        return a == null ? "(no activity)" : a.getClass().getSimpleName() + (a.isFinishing() ? " (finishing)" : "");
    }
}
