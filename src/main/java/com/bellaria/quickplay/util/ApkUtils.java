/*
 * Wraps PackageManager lookups and the checks done before installing. A path must name a file, and
 * the file must open as a zip with a manifest entry. installApk then hands the file, through a
 * FileProvider uri, to whatever activity views package archives.
 */
package com.bellaria.quickplay.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.FileProvider;

import com.bellaria.quickplay.AppConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

/**
 * Installed-app checks and the hand-off of a downloaded APK to the system installer.
 */
public final class ApkUtils {
    private ApkUtils() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return false;
        }
    }

    public static List<String> getInstalledPackageNames(Context context) {
        List<String> names = new ArrayList<>();
        // Flags 0 asks for bare package entries; names come in the order the manager lists them.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        return names;
    }

    public static boolean isAlipayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isApkFileExists(String path) {
        return path != null && new File(path).isFile();
    }

    /** An existing file that opens as an archive holding an AndroidManifest.xml. */
    public static boolean isValidApk(String path) {
        if (!isApkFileExists(path)) {
            return false;
        }
        // Opening throws an IOException, such as ZipException, for anything that is not a readable
        // zip. try-with-resources closes the archive on every path.
        try (ZipFile zip = new ZipFile(path)) {
            return zip.getEntry("AndroidManifest.xml") != null;
        } catch (IOException e) {
            return false;
        }
    }

    public static void installApk(Context context, File apk) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-activity context start the installer; the read grant lets the
        // installer open the provider uri.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match a FileProvider declared by the app, and the file must lie in a
        // path that provider shares, or getUriForFile throws IllegalArgumentException.
        install.setDataAndType(FileProvider.getUriForFile(context, AppConfig.FILE_PROVIDER_AUTHORITY, apk),
                "application/vnd.android.package-archive");
        context.startActivity(install);
    }
}
