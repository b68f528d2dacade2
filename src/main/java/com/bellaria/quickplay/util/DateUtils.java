/*
 * Formats the current system time as a yyyy-MM-dd string in the device's default time zone.
 */
package com.bellaria.quickplay.util;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;

public class DateUtils {
    public static String getCurrentDate() {
        return TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd"));
    }
}
