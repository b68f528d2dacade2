/*
 * Runs an in-app update. showUpdateDialog shows one non-cancelable confirm dialog at a time,
 * guarded by the static isUpdating flag. On confirm, startDownload queues a DownloadManager
 * download of the APK to the external storage root, with a notification shown during and after the
 * download. With isForceUpdate equal to 1, declining leaves the dialog up. isTopActivity checks
 * whether a named class is the top activity of the most recent running task.
 */
package com.bellaria.quickplay.util;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.bellaria.quickplay.AppConfig;
import com.bellaria.quickplay.MyApp;
import com.bellaria.quickplay.ui.widget.ConfirmDialog;

import java.io.File;
import java.util.List;

public class UpdateHelper {
    /**
     * Set when a dialog is shown and cleared when it is dismissed, so calls made while one is open
     * show nothing; it is read and written without synchronization.
     */
    public static boolean isUpdating;

    public static long startDownload(String downloadUrl) {
        DownloadManager.Request req = new DownloadManager.Request(Uri.parse(downloadUrl));
        // 下载中和下载完成后都在通知栏显示
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 设置下载中 通知栏提示的 标题 和 描述
        req.setTitle("《快玩游戏》更新");
        req.setDescription("版本更新中...");
        File file = new File(Environment.getExternalStorageDirectory(), AppConfig.APK_FILE_NAME);
        if (file.exists()) {
            file.delete();
        }
        req.setDestinationUri(Uri.fromFile(file));
        DownloadManager dm = (DownloadManager) MyApp.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
        // Returns the id DownloadManager assigns, which identifies this download for later queries
        // or removal.
        return  dm.enqueue(req);
    }

    public static void showUpdateDialog(Context context, final String downloadURL, final int isForceUpdate, String updateText)
    {
        if(!isUpdating)
        {
            ConfirmDialog confirm = new ConfirmDialog(context,
                    updateText,
                    new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog, boolean isYes) {
                            // Confirming starts the download, closes the dialog and clears the
                            // flag, so a later call can show the dialog again.
                            if (isYes == true) {
                                LogHelper.logErrorMessage("正在下载更新，请勿退出应用");
                                UpdateHelper.startDownload(downloadURL);
                                dialog.dismiss();
                                // 重置更新弹框状态勾选
                                isUpdating = false;
                            } else {
                                // A forced update only logs a message when declined, leaving the
                                // dialog open and the flag set; with setCancelable(false) below,
                                // back presses cannot close it either.
                                if (isForceUpdate == 1) {
                                    //强制更新
                                    LogHelper.logErrorMessage("为了不影响使用，请务必更新版本");
                                } else {
                                    //取消更新
                                    dialog.dismiss();
                                    // 重置更新弹框状态勾选
                                    isUpdating = false;
                                }
                            }
                        }
                    });
            confirm.setCancelable(false);
            confirm.setTitleText("版本更新");
            confirm.setCancelText("待会更新");
            confirm.setConfirmText("现在更新");
            confirm.show();
            // 更新弹框状态勾选
            isUpdating = true;
        }
    }

    public static boolean isTopActivity(Context context, String activityName){
        if(context != null && !TextUtils.isEmpty(activityName )){
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is requested; since API 21 getRunningTasks may list only the
            // caller's own tasks, so other apps' activities may not be seen.
            List<ActivityManager.RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(1);
            if(runningTaskInfoList != null && runningTaskInfoList.size()>0 && activityName.equals(runningTaskInfoList.get(0).topActivity.getClassName())){
                return true;
            }
        }
        return false;
    }
}
