/*
 * Opens the system package installer for the APK file named by AppConfig in the root of external
 * storage. It does this on every broadcast it receives and never inspects the intent, so which
 * events trigger it depends only on how the receiver is registered.
 */
package com.bellaria.quickplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.bellaria.quickplay.AppConfig;

import java.io.File;

public class AppUpdateCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //完成回调
        Intent install = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File apkFile = new File(Environment.getExternalStorageDirectory(), AppConfig.APK_FILE_NAME);
            Uri uri = FileProvider.getUriForFile(context, AppConfig.FILE_PROVIDER_AUTHORITY, apkFile);
            // NEW_TASK is needed because startActivity is called with a receiver's Context rather
            // than an Activity.
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Grants the installer read access to the content Uri; without it the installer cannot
            // open the file.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            // Older releases accept a plain file Uri, so no permission grant is added.
            File apkFile = new File(Environment.getExternalStorageDirectory(), AppConfig.APK_FILE_NAME);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        //执行安装

        context.startActivity(install);

    }
}
