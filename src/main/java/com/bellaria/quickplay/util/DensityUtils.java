/*
 * Converts dp to px with the app's screen density, rounding to nearest, so 10 dp at density 2.75
 * gives 28 px.
 */
package com.bellaria.quickplay.util;

import com.bellaria.quickplay.MyApp;

public class DensityUtils {
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(int dp) {
        float density = MyApp.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }


}
