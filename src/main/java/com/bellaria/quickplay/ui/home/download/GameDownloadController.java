/*
 * Ties one game's download-and-install lifecycle to a ProgressButton. The constructor tags the
 * button and draws its starting state from an existing OkDownload task (keyed by package name) or
 * from the installed-package cache. It then attaches a click listener whose callbacks check login,
 * warn on mobile data, fetch a download URL, start, pause, restart, install or launch. A URL fetch
 * runs on OkHttp's thread and hands its result to messageHandler, which creates and starts the
 * task; DownloadStateListener then feeds progress into updateProgress and starts installation when
 * the download finishes. The installed-package list is a static cache shared by all controllers
 * and is marked stale whenever a BaseActivity resumes.
 */
package com.bellaria.quickplay.ui.home.download;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.bellaria.quickplay.util.ApkUtils;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.NetworkHelper;
import com.bellaria.quickplay.util.PromoteInfo;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.base.BaseActivity;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.bean.DownloadGameInfo;
import com.bellaria.quickplay.event.DownloadEvent;
import com.bellaria.quickplay.event.InstallEvent;
import com.bellaria.quickplay.ui.widget.ConfirmDialog;
import com.bellaria.quickplay.ui.widget.ProgressButton;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GameDownloadController {
    private Context context;
    private ProgressButton progressButton;
    private DownloadGameInfo gameInfo;
    private DownloadTask downloadTask;
    private String tag;

    /**
     * Shared by every controller instance and refilled by isInstalled only when
     * installedCacheStale is true, so installs or removals made while the activity was paused show
     * up after the next resume.
     */
    private static List<String> installedPackageNames = new ArrayList<>();
    /**
     * Starts true so the first lookup loads the list; the resume listener registered in the
     * constructor sets it back to true.
     */
    private static boolean installedCacheStale = true;

    // Installed package list is cached until an activity resumes again
    private boolean isInstalled(Context context, String packageName) {
        // The list loads once per stale period, so many buttons drawn in one screen share a single
        // package query and later lookups hit the cached list until the flag flips again.
        if (installedCacheStale) {
            installedPackageNames = ApkUtils.getInstalledPackageNames(context);
            installedCacheStale = false;
        }
        return installedPackageNames.contains(packageName);
    }

    public GameDownloadController(Context context, ProgressButton progressButton, DownloadGameInfo gameInfo) {
        UserPrefs.isRemindOnMobileData();

        this.context = context;
        this.progressButton = progressButton;
        this.gameInfo = gameInfo;
        // The tag is package name plus button id, e.g. "com.example.game" with id 2131 gives
        // "com.example.game2131". Each DownloadStateListener is built with the same string and
        // compares it with the button's tag, so a newer controller that retags the button silences
        // the older listeners.
        this.tag = this.gameInfo.packageName + this.progressButton.getId();
        this.progressButton.setTag(tag);

        // Must come after the field assignments because it reads gameInfo, progressButton and
        // context.
        initButtonState();

        // Refresh the installed package list after the activity resumes
        if (this.context instanceof BaseActivity) {
            ((BaseActivity) this.context).setOnResumelistener(new BaseActivity.OnResumeListener() {
                @Override
                public void onResume() {
                    // Only flags the cache; the next isInstalled call does the reload.
                    installedCacheStale = true;
                }
            });
        }
    }

    /**
     * Built without a Looper argument while the controller is constructed, so it runs on that
     * thread's looper. fetchGameUrl posts here from OkHttp's worker thread, and the task creation
     * and button updates below run on that looper. what 0 carries text to log; what 1 carries the
     * raw response body.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    LogHelper.logMessage(msg.obj.toString());
                    break;
                case 1:
                    // The body is parsed as BaseResult JSON. On code 200 its data is the download
                    // URL, and it overwrites gameInfo.game_url, so later restarts reuse the
                    // resolved address.
                    BaseResult baseResult = new Gson().fromJson(msg.obj.toString(), BaseResult.class);
                    if (baseResult.getCode() == 200) {
                        gameInfo.game_url = baseResult.getData().toString();
                        GetRequest<File> request = OkGo.<File>get(gameInfo.game_url);
                        // The task is keyed by package name, so a later controller finds it with
                        // getTask in initButtonState. extra3 holds the package name and is read
                        // back when the download finishes.
                        downloadTask = OkDownload.request(gameInfo.packageName, request)
                                .extra1(gameInfo.iconUrl)
                                .extra2(gameInfo.game_name)
                                .extra3(gameInfo.packageName)
                                .register(new DownloadStateListener(gameInfo.packageName + progressButton.getId()))
                                .save();
                        downloadTask.start();
                        // Posted after start, so DownloadEvent subscribers see the new task.
                        EventBus.getDefault().post(new DownloadEvent());
                    } else if (baseResult.getCode() == 1032) {
                        LogHelper.logMessage("请先登录");
                        ((BaseActivity) context).toBaseLogin(null);
                    } else {
                        // Any code other than 200 and 1032 only logs the server message, and the
                        // button keeps its current state.
                        LogHelper.logMessage(baseResult.getMsg().toString());
                    }
                    break;
            }
        }
    };

    private void fetchGameUrl(String game_url, String game_id) {
        // Appends path segments to the base URL. For example, a base B with token T, game 7 and
        // promote 3 gives B/token/T/game_id/7/promote_id/3.
        String path = game_url + "/token/" + UserPrefs.getUserToken() + "/game_id/" + game_id + "/promote_id/" + PromoteInfo.getInstance().getPromoteId();
        LogUtils.e("请求地址：" + game_url);
        // A new client is built for each call. The call is asynchronous, so this method returns
        // before any result and both callbacks run off the caller's thread.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Request request = new Request.Builder().url(path).build();
        OkHttpClient build = builder.build();
        build.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reaches the handler as a what-0 log message and leaves the
                // button state unchanged.
                Message message = new Message();
                message.what = 0;
                message.obj = e.getMessage();
                messageHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = new Message();
                if (!response.isSuccessful()) {
                    message.what = 0;
                    message.obj = "请求失败：" + response.code();
                    // Closed here because the body is never read on this path; on success,
                    // string() reads the body and closes it.
                    response.close();
                    messageHandler.sendMessage(message);
                    return;
                }
                message.what = 1;
                // string() reads the whole body on this worker thread before the text is handed to
                // the handler.
                message.obj = response.body().string();
                LogUtils.e("返回：" + message.obj.toString());
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * 初始化按钮状态
     */
    public void initButtonState() {
        // Without a package name there is no task key and nothing to check for installation, so
        // the button keeps its default state and no click listener is attached.
        if (gameInfo.packageName == null) return;

        // An existing task decides the state first, even if the game is also installed. Only when
        // there is no task does the cached installed list choose between state 4 and state 0.
        downloadTask = OkDownload.getInstance().getTask(gameInfo.packageName);
        if (downloadTask != null) {
            // A fresh listener is registered so that a task started by an earlier controller now
            // drives this button.
            downloadTask.register(new DownloadStateListener(gameInfo.packageName + progressButton.getId()));
            updateProgress(downloadTask.progress);
        } else if (isInstalled(context, gameInfo.packageName)) {
            progressButton.setState(4);
        } else {
            progressButton.setState(0);
        }

        progressButton.setStateChangeListener(new ProgressButton.StateListener() {
            @Override
            public void onDownload() {
                // 检查登录状态
                if (!UserPrefs.isLoggedIn()) {
                    // Both download and restart require login. A guest's press resets the button
                    // to 0 and opens the login screen instead.
                    progressButton.setState(0);
                    LogHelper.logMessage("请先登录");
                    ((BaseActivity) context).toBaseLogin(null);
                    return;
                }

                // 检查网络状态
                if (!NetworkHelper.isWifiConnected(context) && UserPrefs.isRemindOnMobileData()) {
                    // The dialog appears only when Wi-Fi is off and the mobile-data reminder is
                    // enabled; otherwise the else branch does the same work without asking.
                    ConfirmDialog confirmDialog = new ConfirmDialog(context, "您还没有连接WiFi，下载过程可能会产生流量费用，是否继续下载？", new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog, boolean positive) {
                            if (positive) {
                                dialog.dismiss();
                                // A max of 10000 matches the scale that updateProgress uses.
                                progressButton.setMax(10000);
                                // With no task there is no resolved URL yet, so the URL is fetched
                                // first and the handler creates the task. An unfinished task is
                                // re-registered and resumed, and a finished one is left alone.
                                if (downloadTask == null) {
                                    fetchGameUrl(gameInfo.game_url, gameInfo.game_id);
                                } else if (downloadTask.progress.status != Progress.FINISH) {
                                    downloadTask.register(new DownloadStateListener(gameInfo.packageName + progressButton.getId()));
                                    downloadTask.start();
                                }
                            } else {
                                progressButton.setState(0);
                                dialog.dismiss();
                            }
                        }
                    });
                    // Not cancelable, so the dialog can only close through its two buttons; the
                    // negative one restores state 0.
                    confirmDialog.setCancelable(false);
                    confirmDialog.setTitle("温馨提醒");
                    confirmDialog.setNegativeText("取消");
                    confirmDialog.setPositiveText("继续");
                    confirmDialog.show();
                } else {
                    progressButton.setMax(10000);
                    if (downloadTask == null) {
                        fetchGameUrl(gameInfo.game_url, gameInfo.game_id);
                    } else if (downloadTask.progress.status != Progress.FINISH) { // 未下载完成
                        downloadTask.register(new DownloadStateListener(gameInfo.packageName + progressButton.getId()));
                        downloadTask.start();
                    }
                }
            }

            @Override
            public void onPause() {
                // Pausing without a task does nothing. When a task exists, its listener reports
                // the new status.
                if (downloadTask != null) {
                    downloadTask.pause();
                }
            }

            @Override
            public void onInstall() {
                // 首先检查downloadTask是否存在
                if (downloadTask != null) {
                    // Calls ApkUtils directly rather than the cache, so a game installed moments
                    // ago is detected and launched.
                    if (ApkUtils.isInstalled(context, gameInfo.packageName)) {
                        progressButton.setState(4);
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(gameInfo.packageName);
                        context.startActivity(new Intent(launchIntent));
                    } else {
                        Progress progress = downloadTask.progress;
                        // Only a file that passes the APK check is installed. The InstallEvent is
                        // posted before the installer opens, and the button shows state 3.
                        if (ApkUtils.isValidApk(progress.filePath)) {
                            EventBus.getDefault().post(new InstallEvent(gameInfo.packageName, progress.filePath, downloadTask));
                            ApkUtils.installApk(context, new File(progress.filePath));
                            progressButton.setState(3);
                        } else {
                            progressButton.setState(0);
                        }
                    }
                } else {
                    // 如果downloadTask为null，检查游戏是否已安装
                    if (gameInfo != null && !TextUtils.isEmpty(gameInfo.packageName)) {
                        // With no task, an installed game is launched. Otherwise a new download
                        // starts through the URL fetch, without the login and network checks that
                        // onDownload performs.
                        if (isInstalled(context, gameInfo.packageName)) {
                            // 游戏已安装，启动应用
                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(gameInfo.packageName);
                            context.startActivity(new Intent(launchIntent));
                            return;
                        }
                    }
                    // 游戏未安装且downloadTask不存在，开始下载
                    fetchGameUrl(gameInfo.game_url, gameInfo.game_id);
                }
            }

            @Override
            public void onOpen() {
                // If the package is not installed, the button is redrawn from the task's progress
                // so it shows the download's real state.
                if (ApkUtils.isInstalled(context, gameInfo.packageName)) {
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(gameInfo.packageName);
                    context.startActivity(new Intent(launchIntent));
                } else {
                    LogHelper.logMessage("包名不正确");
                    if (downloadTask != null) {
                        updateProgress(downloadTask.progress);
                    }
                }
            }

            @Override
            public void onRestart() {
                // 检查登录状态
                if (!UserPrefs.isLoggedIn()) {
                    progressButton.setState(0);
                    LogHelper.logMessage("请先登录");
                    ((BaseActivity) context).toBaseLogin(null);
                    return;
                }

                // 检查网络状态
                if (!NetworkHelper.isWifiConnected(context) && UserPrefs.isRemindOnMobileData()) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(context, "您还没有连接WiFi，下载过程可能会产生流量费用，是否继续下载？", new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog, boolean positive) {
                            if (positive) {
                                dialog.dismiss();
                                EventBus.getDefault().post(new DownloadEvent());
                                progressButton.setMax(10000);
                                // Unlike onDownload, this path builds the task straight from
                                // gameInfo.game_url without fetching. It depends on that field
                                // already holding a download URL, as it does after the handler's
                                // code-200 branch.
                                if (downloadTask == null) {
                                    GetRequest<File> request = OkGo.<File>get(gameInfo.game_url);
                                    downloadTask = OkDownload.request(gameInfo.packageName, request)
                                            .extra1(gameInfo.iconUrl)
                                            .extra2(gameInfo.game_name)
                                            .extra3(gameInfo.packageName)
                                            .register(new DownloadStateListener(gameInfo.packageName + progressButton.getId()))
                                            .save();
                                    downloadTask.start();
                                } else {
                                    if (downloadTask.progress.status != Progress.FINISH) {
                                        // restart() is called rather than start(), so an
                                        // unfinished task begins again from the start; a finished
                                        // task is untouched.
                                        downloadTask.restart();
                                    }
                                }
                            } else {
                                progressButton.setState(0);
                                dialog.dismiss();
                            }
                        }
                    });
                    confirmDialog.setCancelable(false);
                    confirmDialog.setTitle("温馨提醒");
                    confirmDialog.setNegativeText("取消");
                    confirmDialog.setPositiveText("继续");
                    confirmDialog.show();
                } else {
                    // Here the event is posted before the task is created, while the fetched-URL
                    // path posts it after start.
                    EventBus.getDefault().post(new DownloadEvent());
                    progressButton.setMax(10000);
                    if (downloadTask == null) {
                        GetRequest<File> request = OkGo.<File>get(gameInfo.game_url);
                        downloadTask = OkDownload.request(gameInfo.packageName, request)
                                .extra1(gameInfo.iconUrl)
                                .extra2(gameInfo.game_name)
                                .extra3(gameInfo.packageName)
                                .register(new DownloadStateListener(gameInfo.packageName + progressButton.getId()))
                                .save();
                        downloadTask.start();
                    } else {
                        if (downloadTask.progress.status != Progress.FINISH) {
                            downloadTask.restart();
                        }
                    }
                }
            }

            @Override
            public void onUpdate() {

            }
        });
    }

    // 更新进度
    private void updateProgress(Progress progress) {
        // Progress uses a 0–10000 scale. For example, a fraction of 0.4567 gives 4567.0, which is
        // cast to 4567, keeping two decimals of percent.
        progressButton.setMax(10000);

        float value = (float) 10000 * progress.fraction;
        int curValue = (int) value;
        progressButton.setProgress(curValue);
        // Status maps to button state as NONE 0, LOADING 1, PAUSE 2, WAITING 6 and ERROR 7; FINISH
        // picks 4, 3 or 0 below.
        switch (progress.status) {
            case Progress.NONE:
                // 无状态
                // 设置进度按钮状态以及文字显示
                progressButton.setState(0);
                break;
            case Progress.PAUSE:
                // 暂停状态
                // 设置进度按钮状态以及文字显示
                progressButton.setState(2);
                break;
            case Progress.ERROR:
                // 错误状态
                // 设置进度按钮状态以及文字显示
                progressButton.setState(7);
                break;
            case Progress.LOADING:
                // 下载中状态
                // 设置进度按钮状态以及文字显示
                progressButton.setState(1);
                // Besides setting state 1, this calls start on the controller's own downloadTask,
                // so that field must be non-null whenever a LOADING progress is drawn.
                downloadTask.start();
                break;
            case Progress.WAITING:
                // 等待状态
                // 设置进度按钮状态以及文字显示
                progressButton.setState(6);
                break;
            case Progress.FINISH:
                // 下载完成
                // 设置进度按钮状态以及文字显示
                if (!TextUtils.isEmpty(progress.filePath)) {
                    String packageName = (String) progress.extra3;
                    // The installed check comes first, so a package already on the device shows
                    // state 4 even if its file is still present.
                    if (ApkUtils.isInstalled(context, packageName)) {
                        // 已安装
                        progressButton.setState(4);
                    } else {
                        if (ApkUtils.isValidApk(progress.filePath)) {
                            // 有效安装包
                            progressButton.setState(3);
                        } else {
                            // 无效安装包
                            progress.fraction = 0f;
                            progress.currentSize = 0L;
                            progress.status = Progress.NONE;
                            progress.speed = 0L;
                            progressButton.setProgress(0);
                            progressButton.setState(0);
                        }
                    }
                } else {
                    progressButton.setState(0);
                }
                break;
        }
    }

    // 带有 tag 的监听,绑定进度条位置
    private class DownloadStateListener extends DownloadListener {
        /**
         * Each callback compares this listener's tag with the button's current tag and returns
         * early when they differ, so a button now showing another game is left alone.
         */
        public DownloadStateListener(Object tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {
            if (!tag.toString().equals(progressButton.getTag())) {
                return;
            }
            updateProgress(progress);
        }

        @Override
        public void onProgress(Progress progress) {
            if (!tag.toString().equals(progressButton.getTag())) {
                return;
            }
            updateProgress(progress);
        }

        @Override
        public void onError(Progress progress) {
            if (!tag.toString().equals(progressButton.getTag())) {
                return;
            }
            // 下载错误
            if (progress.exception != null) {
                progress.exception.printStackTrace();
            }
            // After the stack trace, the button falls back to 0 so the user can start again;
            // status 7 from updateProgress is not used here.
            progressButton.setState(0);
        }

        @Override
        public void onFinish(File t, Progress progress) {
            handleFinishedFile(t, progress);
        }

        public void handleFinishedFile(File file, Progress progress) {

            // isFinish ensures the same Progress is handled only once, so the event and install
            // prompt fire at most once per finished download.
            if (progress.isFinish) {
                return;
            }
            progress.isFinish = true;

            // Posted whether or not this button still shows the game, so other views can refresh.
            EventBus.getDefault().post(new DownloadEvent());

            // There are two cases. If the button still belongs to this listener, both the state
            // update and the install happen. If the button was retagged but this listener's tag
            // still contains the task's tag, the package name, only the install runs.
            if (tag.toString().equals(progressButton.getTag())) {
                // 下载完成
                if (TextUtils.isEmpty(progress.filePath)) {
                    // 无下载完毕文件
                    progressButton.setState(0);
                } else {
                    String packageName = (String) progress.extra3;
                    if (ApkUtils.isInstalled(context, packageName)) {
                        // 已安装
                        progressButton.setState(4);
                    } else {
                        if (ApkUtils.isValidApk(progress.filePath)) {
                            // 有效安装包
                            EventBus.getDefault().post(new InstallEvent(gameInfo.packageName, progress.filePath, downloadTask));
                            ApkUtils.installApk(context, new File(progress.filePath));
                            progressButton.setState(3);
                        } else {
                            // 无效安装包
                            progressButton.setState(0);
                        }
                    }
                }
            } else if (tag.toString().contains(progress.tag)) {
                if (TextUtils.isEmpty(progress.filePath)) {
                    // 无下载完毕文件
                    return;
                }
                String packageName = (String) progress.extra3;
                // In the retagged case, installation happens only for a valid APK that is not yet
                // installed, and the button is never touched.
                if (!ApkUtils.isInstalled(context, packageName) && ApkUtils.isValidApk(progress.filePath)) {
                    // 安装
                    EventBus.getDefault().post(new InstallEvent(gameInfo.packageName, progress.filePath, downloadTask));
                    ApkUtils.installApk(context, new File(progress.filePath));
                }
            }
        }

        @Override
        public void onRemove(Progress progress) {
            if (!tag.toString().equals(progressButton.getTag())) {
                return;
            }
            if (downloadTask != null) {
                // When the task is removed, this unregisters by the progress's tag; the tag check
                // above means only a listener whose button still matches does this.
                downloadTask.unRegister(progress.tag);
            }
        }
    }
}
