/*
 * Converts between physical pixels and density-independent units, using the DisplayMetrics density
 * factor of either the default display or the context's resources.
 */
package com.bellaria.quickplay.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {

    /**
     * 得到屏幕的宽度
     *
     * @param isDp 是否返回 dp 宽度
     */
    public static int getScreenWidth(Context context, boolean isDp) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        if (isDp) {// 转为 dp 宽度
            // Dividing by density and then casting truncates the result, so 1080 px at density
            // 2.625 gives 411.43, which becomes 411 dp.
            return (int) (dm.widthPixels / dm.density);
        } else {// 返回为px 宽度
            return dm.widthPixels;
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest whole number
        // instead of truncating: 3 dp at density 2.625 gives 7.875, which becomes 8, not 7.
        return (int) (dp * scale + 0.5f);
    }

}
