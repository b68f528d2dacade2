/*
 * Keeps app-wide runtime state on the Application object: a static instance set in onCreate, two
 * activity lists and the floating game's state. Base activities push and pop themselves, so
 * getTopContext can return the newest open screen. Login-flow screens register in a separate list,
 * so finishAllActivities closes only them, while exitApp finishes both lists. loadSplashImages
 * turns the saved banner list into local image files in the background.
 */
package com.bellaria.quickplay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.bellaria.quickplay.bean.GameFloatBean;
import com.bellaria.quickplay.bean.SplashBannerBean;
import com.bellaria.quickplay.util.UserPrefs;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The Application: its singleton, the stack of started activities (push/pop from the base
 * activities), the list of login-flow screens (add/remove, closed together by
 * finishAllActivities), and the floating H5 game's state.
 */
public class MyApp extends Application {

    /**
     * Null until onCreate runs, so getInstance called before that returns null.
     */
    private static MyApp instance;

    private final List<Activity> activityStack = new ArrayList<>();
    private final List<Activity> activities = new ArrayList<>();
    private final GameFloatBean gameFloat = new GameFloatBean();

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        anet.channel.util.Utils.context = this;
    }

    public GameFloatBean getGameFloat() {
        return gameFloat;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** The activity started last that is still open, else the application. */
    public Context getTopContext() {
        return activityStack.isEmpty() ? this : activityStack.get(activityStack.size() - 1);
    }

    public void finishActivity(Class<? extends Activity> cls) {
        // Loops over a copy, so a pop during the loop cannot change the list being iterated. The
        // class must match exactly, so subclasses of cls stay open.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public void exitApp() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        finishAllActivities();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivities() {
        // Finishes from a copy and then clears the list, so the list is empty when this returns
        // even though each finish completes later.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** Tags this device with the logged-in account in the push service. */
    public void setPushAlias() {
        PushAgent.getInstance(this).setAlias(UserPrefs.getUserName(), "account", null);
    }

    /**
     * Downloads the images of the splash banners saved in UserPrefs into files/banner, one file a
     * banner named by its update_time, which SplashActivity.pickBanner matches.
     */
    public void loadSplashImages() {
        final List<SplashBannerBean> banners = UserPrefs.getSplashBanners();
        final File dir = new File(getFilesDir(), "banner");
        // Banners are fetched one after another on an io thread. The call returns at once and
        // gives the caller no signal when the work is done.
        Observable.fromIterable(banners).subscribeOn(Schedulers.io()).subscribe(banner -> {
            File file = new File(dir, banner.update_time + ".png");
            // Skips a banner that has no image url or whose file already exists. A changed
            // update_time makes a new name and so starts a new download; for example, update_time
            // "42" gives files/banner/42.png. Also gives up when the folder can neither be found
            // nor created.
            if (banner.data == null || file.exists() || !(dir.isDirectory() || dir.mkdirs())) {
                return;
            }
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(banner.data).build()).execute()) {
                if (!response.isSuccessful()) {
                    return;
                }
                byte[] bytes = response.body().bytes();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
            } catch (IOException e) {
                // Deletes a partly written file, so the exists check does not take it as cached on
                // the next run. An exception other than IOException goes to the error handler
                // instead and ends the stream, so the remaining banners are not fetched.
                file.delete();
                e.printStackTrace();
            }
        }, Throwable::printStackTrace);
    }
}
