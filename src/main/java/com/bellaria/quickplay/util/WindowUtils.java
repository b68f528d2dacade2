/*
 * Reads screen width and height from the default display's DisplayMetrics, derives a title bar
 * height from the decor view's visible frame, and forces a measure pass on a view. The no-argument
 * getScreenWidth takes its WindowManager from the MyApp instance instead of a caller's context.
 */
package com.bellaria.quickplay.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bellaria.quickplay.MyApp;

/**
 * 获取设备窗口的相关信息
 */
public class WindowUtils {

    /**
     * 屏幕的宽度
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 屏幕的宽度
     *
     * @param context 使用的activity
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 屏幕的高度
     *
     * @param context 使用的activity
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取titleBar的高度
     */
    public static int getTitleBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The visible frame's top edge is taken as the status bar height. It and the content
        // view's top are only meaningful after the window has been laid out.
        int statusBarHeight = frame.top;
        int contentViewTop = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        // For example, a content view top of 243 and a frame top of 75 give a title bar of 168 px.
        return contentViewTop - statusBarHeight;
    }

    /**
     * 测量一个View
     *
     * @param view 要测量的View
     */
    public static void measureView(View view) {
        // UNSPECIFIED with size 0 puts no limit on either axis, so the view reports its own
        // preferred size through getMeasuredWidth and getMeasuredHeight. No layout pass follows.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
    }
}
