/*
 * Adjusts the status bar's color, system UI flags and icon darkness for an Activity, picking a
 * path by API level and by probes of the running system. setDarkStatusIcons is the dispatcher: it
 * tries hasSmartBar first, then isMiui together with getMiuiVersion, and uses the standard
 * light-status-bar flags only when both probes fail. The vendor setters work through reflection
 * and print and swallow any failure. isMiui reads the system build.prop through the nested
 * BuildPropReader.
 */
package com.bellaria.quickplay.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bellaria.quickplay.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public class StatusBarUtils {


    /**
     * 判断是否存在底部虚拟按键栏
     */
    public static boolean hasNavigationBar(Activity activity) {
        // From API 17 the display reports both its full physical size and the size left to apps.
        // Heights that differ, for example 2340 real against 2210 usable, make the result true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display d = activity.getWindowManager().getDefaultDisplay();

            Point realDisplaySize = new Point();
            Point displaySize = new Point();
            d.getSize(displaySize);
            d.getRealSize(realDisplaySize);
            int realHeight = realDisplaySize.y;
            int displayHeight = displaySize.y;
            return realHeight != displayHeight;
        } else {
            // Before API 17, a device with neither a permanent menu key nor a hardware back key is
            // taken to draw its buttons on screen.
            boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !hasMenuKey && !hasBackKey;
        }
    }

    public static int statusBarHeight;

    /**
     * 获取通知栏高度
     */
    public static int getStatusBarHeight(Context context) {
        try {
            // Looks up the resource id in the internal R$dimen class by reflection and then
            // resolves it to pixels. Any failure on the way, such as a missing class or field, is
            // printed and the method returns 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 改变状态栏的颜色，从全透明到指定颜色
     */
    public static void setStatusBarColor2(Activity activity, int statusColor) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up the window colors its own status bar, so no extra view is needed.
            activity.getWindow().setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // On API 20 only, the status bar is made translucent and a full-width View as tall as
            // the status bar, filled with the color, is added to the decor view. Each call adds
            // one more such View.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View view = new View(activity);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
            view.setBackgroundColor(statusColor);
            ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            viewGroup.addView(view);


            ViewGroup contentFromPage = (ViewGroup) activity.findViewById(android.R.id.content);
            // Top padding of the same height keeps the page from drawing under the added bar.
            // getStatusBarHeight runs its reflection again here, and a 0 result leaves both the
            // bar and the padding empty.
            contentFromPage.setPadding(0, getStatusBarHeight(activity), 0, 0);
        }

    }

    /**
     * On API 21 and up, flag chooses between the app's colorWhite and transparent. translucent
     * decides whether API 23 and up switches to dark status icons.
     */
    public static void setStatusBarStyle(Activity activity, boolean flag, boolean translucent) {
        // 5.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            if (flag) {
                activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.colorWhite));//状态栏色值
            } else {
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 4.4到5.0
            WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }

        // android 6.0 以上使用深色状态栏图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !translucent) {
            // setSystemUiVisibility replaces the whole flag set, so this call drops the
            // SYSTEM_UI_FLAG_LAYOUT_STABLE set above and keeps only layout-fullscreen plus light
            // status bar.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 设置魅族状态栏
     *
     * @param dark     状态栏字体是否为深色
     * @param activity 需要设置的activity
     */
    private static void setMeizuDarkIcon(boolean dark, Activity activity) {
        WindowManager.LayoutParams winParams = activity.getWindow()
                .getAttributes();

        try {
            Class<?> instance = Class.forName("android.view.WindowManager$LayoutParams");
            // The bit to toggle comes from a static field, read through the window's attributes
            // object, and is then set or cleared in the private meizuFlags field. With an original
            // value of 5 and a bit of 2, dark gives 7 and light gives 5.
            int value = instance.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(winParams);
            Field field = instance.getDeclaredField("meizuFlags");
            field.setAccessible(true);
            int originalValue = field.getInt(winParams);
            if (dark) {
                field.set(winParams, (originalValue | value));
            } else {
                field.set(winParams, (originalValue & ~value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置MIUI状态栏
     *
     * @param dark     状态栏字体是否为深色
     * @param activity 需要设置的activity
     */
    private static void setMiuiDarkIcon(boolean dark, Activity activity) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The two cases differ only in the first argument: darkModeFlag for dark, 0 for light,
            // with darkModeFlag always passed second. A missing class, field or method is printed
            // and ignored.
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 检查是否为MIUI的手机
     */
    public static boolean isMiui() {
        try {
            final BuildPropReader buildPropReader = BuildPropReader.open();
            // Any one of the three properties present in build.prop counts as a match. A file that
            // cannot be opened or read gives false.
            return buildPropReader.getProp(MIUI_VERSION_CODE, null) != null
                    || buildPropReader.getProp(MIUI_VERSION_NAME, null) != null
                    || buildPropReader.getProp(MIUI_INTERNAL_STORAGE, null) != null;
        } catch (final IOException e) {
            return false;
        }
    }

    private static final String MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    /**
     * 获取MIUI版本，非小米手机返回"null"
     */
    public static String getMiuiVersion() {
        String version = "null";

        // Any other manufacturer returns the literal text "null", not a null reference, and no
        // reflection runs.
        if (!"Xiaomi".equals(android.os.Build.MANUFACTURER)) {
            return version;
        }

        Class<?> classType;
        try {
            classType = Class.forName("android.os.SystemProperties");
            // SystemProperties is looked up by name and its two-argument get is invoked with the
            // class as receiver. A reflection failure is printed and leaves the "null" text in
            // place.
            Method getMethod = classType.getDeclaredMethod("get", new Class<?>[]{String.class, String.class});
            Object miuiVersion = getMethod.invoke(classType, new Object[]{"ro.miui.ui.version.name", null});
            version = (String) miuiVersion;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 判断手机是否属于 Flyme ，是否可以修改状态栏
     *
     * @return 返回true, 则改变字体颜色；否则，不改变字体颜色
     */
    public static boolean hasSmartBar() {
        try {
            // 反射调用Build.hasSmartBar()
            Method method = Build.class.getMethod("hasSmartBar");
            // getMethod throws NoSuchMethodException instead of returning null, so the result is
            // true exactly when Build declares a public hasSmartBar method. That method itself is
            // never called.
            return method != null;
        } catch (final Exception ignored) {
            return false;
        }
    }

    /**
     * 设置状态栏字体颜色
     */
    public static void setDarkStatusIcons(boolean dark, Activity activity) {
        // Order matters here. A device matching hasSmartBar never reaches the build.prop check. An
        // isMiui device whose version is not in the list gets no change at all, not the standard
        // fallback.
        if (hasSmartBar()) {
            // 修改魅族状态栏字体颜色
            setMeizuDarkIcon(dark, activity);
        } else if (isMiui()) {
            // 兼容V13，V12,V11，V9,V10等
            if (getMiuiVersion().equals("V13") || getMiuiVersion().equals("V12") || getMiuiVersion().equals("V11")
                    || getMiuiVersion().equals("V7") || getMiuiVersion().equals("V8") || getMiuiVersion().equals("V9") || getMiuiVersion().equals("V10")) {
                // 修改MIUI状态栏字体颜色
                setMiuiDarkIcon(dark, activity);
            }
        } else {
            int option;
            // On the standard path, dark icons need API 23, and below that a dark request sets no
            // flags. A light request sets layout-stable and layout-fullscreen on any level.
            if (dark) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    activity.getWindow().getDecorView().setSystemUiVisibility(option);
                }
            } else {
                option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                activity.getWindow().getDecorView().setSystemUiVisibility(option);
            }
            ViewGroup viewGroup = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            viewGroup.setPadding(0, 0, 0, statusBarHeight);
        }
    }

    /**
     * 读取build.prop文件来判断rom
     */
    static class BuildPropReader {
        /**
         * Holds every key of the system build.prop, loaded once in the constructor. getProp
         * returns defVal for absent keys.
         */
        private final Properties props;

        private BuildPropReader() throws IOException {
            props = new Properties();
            // Environment.getRootDirectory() is the system partition root, so the file read is
            // build.prop at its top level. A failed open or read throws IOException out of open.
            props.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
        }

        public String getProp(final String name, final String defVal) {
            return props.getProperty(name, defVal);
        }

        /**
         * @throws IOException
         * @throws SecurityException if a security manager exists and its checkRead
         *                           method denies read access to this file
         */
        public static BuildPropReader open() throws IOException {
            return new BuildPropReader();
        }
    }

}
