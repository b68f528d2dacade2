/*
 * An immutable event payload that bundles the package name, the apk file path and the download
 * task behind it, all fixed at construction and only read afterwards.
 */
package com.bellaria.quickplay.event;

import com.lzy.okserver.download.DownloadTask;

/**
 * Posted when a downloaded apk is handed to the installer: its package, file and download task.
 */
public class InstallEvent {

    private String packageName;
    private String apkPath;
    private DownloadTask task;

    public InstallEvent(String packageName, String apkPath, DownloadTask task) {
        this.packageName = packageName;
        this.apkPath = apkPath;
        this.task = task;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getApkPath() {
        return apkPath;
    }

    /**
     * Returns the same task object that was passed in, so a subscriber works on that download, not
     * on a copy.
     */
    public DownloadTask getTask() {
        return task;
    }
}
