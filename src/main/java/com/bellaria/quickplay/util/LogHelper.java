/*
 * Reports each message as analytics event "0_4", with the text under key "msg", then shows it as a
 * toast through utilcode's ToastUtils. logMessage and logStringResource show a short toast and
 * logErrorMessage a long one, and logStringResource first resolves a string resource through the
 * application instance.
 */
package com.bellaria.quickplay.util;

import com.bellaria.quickplay.MyApp;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述： 上报提示消息埋点事件 并显示提示
 */
public class LogHelper {

    public static void logMessage(String msg) {
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("msg",msg);
        AnalyticsUtils.reportEvent("0_4",paramMap);
        com.blankj.utilcode.util.ToastUtils.showShort(msg);
    }
    /**
     * The reporting is the same as logMessage; only the display call differs.
     */
    public static void logErrorMessage(String msg) {
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("msg",msg);
        AnalyticsUtils.reportEvent("0_4",paramMap);
        com.blankj.utilcode.util.ToastUtils.showLong(msg);
    }
    public static void logStringResource(int resId) {
        // A resId that isn't a string resource throws here, before anything is reported.
        String msg =  MyApp.getInstance().getResources().getString(resId);
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("msg",msg);
        AnalyticsUtils.reportEvent("0_4",paramMap);
        com.blankj.utilcode.util.ToastUtils.showShort(msg);
    }

}
