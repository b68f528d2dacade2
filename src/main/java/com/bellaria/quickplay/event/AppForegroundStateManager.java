/*
 * An eager singleton that tracks visible activities in a set, filled and emptied by the two
 * callbacks.
 */
package com.bellaria.quickplay.event;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the activities that are visible (between onStart and onStop); the app is in the
 * foreground while there is one.
 */
public class AppForegroundStateManager {

    private static final AppForegroundStateManager INSTANCE = new AppForegroundStateManager();

    /**
     * A HashSet, so reporting the same activity visible twice keeps one entry, and a not-visible
     * call for an activity not in the set does nothing.
     */
    private final Set<Activity> visibleActivities = new HashSet<>();

    private AppForegroundStateManager() {
    }

    public static AppForegroundStateManager getInstance() {
        return INSTANCE;
    }

    public void onActivityVisible(Activity activity) {
        visibleActivities.add(activity);
    }

    public void onActivityNotVisible(Activity activity) {
        visibleActivities.remove(activity);
    }
}
