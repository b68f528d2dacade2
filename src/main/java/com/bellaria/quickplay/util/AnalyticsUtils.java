/*
 * Sends Umeng analytics events through the application context, prefixing every label with "KW";
 * the second overload attaches attribute key-value pairs.
 */
package com.bellaria.quickplay.util;

import com.bellaria.quickplay.MyApp;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class AnalyticsUtils {
    public static void reportEvent(String label) {
        MobclickAgent.onEvent(MyApp.getInstance().getApplicationContext(), "KW" + label);
    }

    public static void reportEvent(String label, Map<String, String> attributesAndValues) {
        MobclickAgent.onEvent(MyApp.getInstance().getApplicationContext(), "KW" + label, attributesAndValues);
    }
}
