/*
 * Supplies a per-install device id kept in DeviceIdStorage, returning the stored value whenever it
 * reads back non-empty. A new id joins the current time in milliseconds, ten random letters or
 * digits, and the Android id or telephony device id. The cachedDeviceId field keeps that new id
 * the same for the rest of the process while storage keeps returning empty, and each such call
 * saves it again.
 */
package com.bellaria.quickplay.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import java.util.Random;

public final class DeviceUtils
{
    // Id built in this process, reused while the stored value cannot be read back.
    private static String cachedDeviceId;
    public static String getUniqueId(Context context)
    {
        String deviceId = DeviceIdStorage.readDeviceId();
        if(deviceId == null || deviceId.equals(""))
        {
            if(cachedDeviceId == null)
            {
                // When getDeviceIdentifier returns null, string concatenation appends the text
                // "null", so the id is still non-null.
                cachedDeviceId = System.currentTimeMillis() + randomString(10) + getDeviceIdentifier(context);
            }
            deviceId = cachedDeviceId;
            DeviceIdStorage.saveDeviceId(deviceId);
        }
        return deviceId;
    }

    public static String getDeviceIdentifier(Context context){
        TelephonyManager tm;
        String imei = null;
        try
        {
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // From API 26 the Android id is read and no permission is checked; below that
            // READ_PHONE_STATE must be granted, or null is returned before the device id is read.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }
                imei = tm.getDeviceId();
            }
            if (imei != null && !"".equals(imei))
            {
                return imei;
            }
            else
                return null;
        }
        catch (Exception e)
        {
            // An exception falls through to the check below, which returns imei only if it had
            // already been set to a non-empty value.
            e.printStackTrace();
        }
        if (imei != null && !"".equals(imei))
        {
            return imei;
        }
        else
        {
            return null;
        }
    }

    public static String randomString(int length)
    {
        String str="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random=new Random();
        StringBuffer stringBuffer=new StringBuffer();
        for (int i=0; i<length; i++)
        {
            // nextInt(62) yields 0 to 61, matching the 62-character alphabet, so every index is
            // valid.
            int number=random.nextInt(62);
            stringBuffer.append(str.charAt(number));
        }
        return stringBuffer.toString();
    }
}
