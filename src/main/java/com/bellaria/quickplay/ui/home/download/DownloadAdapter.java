/*
 * Shows download tasks in a RecyclerView, one row per OkDownload task, with a button that starts,
 * pauses, installs or opens the game. setType(0) first purges finished records whose APK file is
 * gone. It then restores tasks from the download database and rebinds the list. Each bind
 * registers a TaskListener under a key built from the type and the progress tag. Progress
 * callbacks redraw that row's holder, while finish and error callbacks rebuild the whole list
 * through setType.
 */
package com.bellaria.quickplay.ui.home.download;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.ApkUtils;
import com.bellaria.quickplay.util.FileSizeFormatter;
import com.bellaria.quickplay.util.LogHelper;
import com.bellaria.quickplay.util.NetworkHelper;
import com.bellaria.quickplay.util.UserPrefs;
import com.bellaria.quickplay.event.InstallEvent;
import com.bellaria.quickplay.ui.widget.ConfirmDialog;
import com.bellaria.quickplay.ui.widget.NumberProgressBar;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载游戏适配器
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {

    /**
     * Percent formatter with at least two fraction digits, set up once in the constructor.
     */
    private NumberFormat percentFormat;
    private Context context;
    /**
     * Filled only by setType(0); while it is null, getItemCount reports an empty list.
     */
    private List<DownloadTask> tasks;
    private LayoutInflater inflater;
    /**
     * Prefixes every listener key, and only the value 0 makes setType reload tasks.
     */
    private int type;

    public DownloadAdapter(Context context) {
        this.context = context;
        this.percentFormat = NumberFormat.getPercentInstance();
        this.percentFormat.setMinimumFractionDigits(2);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Any other type only stores the value and rebinds with the existing list.
     */
    public void setType(int type) {
        this.type = type;

        if (type == 0) {
            List<Progress> list = DownloadManager.getInstance().getAll();
            List<Progress> deleteItems = new ArrayList<>();
            for (Progress progress : list) {
                // A record is purged only when its status is FINISH and its APK file is missing;
                // unfinished downloads are kept whatever their file state.
                if (progress.status == Progress.FINISH && !ApkUtils.isApkFileExists(progress.filePath)) {
                    deleteItems.add(progress);
                }
            }
            // Deletion runs in a second pass, after the scan of the database list is complete.
            for (Progress progress : deleteItems) {
                DownloadTask task = OkDownload.getInstance().getTask(progress.tag);
                // A live task is removed through OkDownload with its file; a record with no live
                // task is deleted from the database only.
                if (task != null) {
                    task.remove(true);
                } else {
                    DownloadManager.getInstance().delete(progress.tag);
                }
            }

            // Restore runs after the purge, so only surviving records become tasks, and each call
            // replaces the whole list.
            tasks = OkDownload.restore(DownloadManager.getInstance().getAll());
        }

        //task进行了更新，重新绑定
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_download_ing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DownloadTask task = tasks.get(position);
        String tag = taskKey(task);

        //绑定事件
        task.register(new TaskListener(tag, holder));
        // The same key is stored on the holder so the listener can check that the holder still
        // shows its task.
        holder.setTag(tag);
        holder.setTask(task);
        holder.bindTitle();
        // Draws the current state at once instead of waiting for the next callback.
        holder.updateProgress(task.progress);
    }

    @Override
    public int getItemCount() {
        return tasks == null ? 0 : tasks.size();
    }

    /**
     * 注销所有注册的事件
     */
    public void unregisterListeners() {
        // Walks every task OkDownload knows, not only the ones in this list, and removes the key
        // built with the current type.
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(taskKey(task));
        }
    }

    /**
     * 跟DownloadTask绑定的tag
     */
    private String taskKey(DownloadTask task) {
        // For example, type 0 and tag "abc" give the key "0_abc".
        return type + "_" + task.progress.tag;
    }

    /**
     * One row, holding the task and key set on each bind; as an inner class it uses the adapter's
     * context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.download_button)
        TextView download;
        @BindView(R.id.download_ing_icon)
        ImageView icon;
        @BindView(R.id.downloading_ing_size)
        TextView downloadSize;
        @BindView(R.id.download_game_discount)
        TextView discount;
        @BindView(R.id.download_ing_name)
        TextView name;
        @BindView(R.id.pb_download_game)
        NumberProgressBar pbProgress;
        @BindView(R.id.download_ing_speed)
        TextView netSpeed;

        private DownloadTask task;
        private String tag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setTask(DownloadTask task) {
            this.task = task;
        }

        /**
         * When extra1 is set, it is the icon source and extra2 is the display name; otherwise the
         * file name is shown and the icon is left as it was.
         */
        public void bindTitle() {
            Progress progress = task.progress;

            if (progress.extra1 != null) {
                Glide.with(context).load(progress.extra1).into(icon);
                name.setText((String) progress.extra2);
            } else {
                name.setText(progress.fileName);
            }
        }

        public void updateProgress(final Progress progress) {
            String currentSize = FileSizeFormatter.formatFileSize(progress.currentSize);
            String totalSize = FileSizeFormatter.formatFileSize(progress.totalSize);
            LogUtils.e("文件大小：" + progress.currentSize + " : " + progress.totalSize);
            downloadSize.setText(currentSize + "/" + totalSize);
            switch (progress.status) {
                case Progress.NONE:
                    netSpeed.setText("停止");
                    download.setText("下载");
                    break;
                case Progress.PAUSE:
                    netSpeed.setText("暂停中");
                    download.setText("继续");
                    break;
                case Progress.ERROR:
                    netSpeed.setText("网络不稳定");
                    download.setText("重试");
                    break;
                case Progress.WAITING:
                    // While waiting, the size text is cleared, overriding the size set above.
                    downloadSize.setText("");
                    netSpeed.setText("等待中(最多同时2个)");

                    download.setText("等待");

                    break;
                case Progress.LOADING:
                    String speed = Formatter.formatFileSize(context, progress.speed);
                    netSpeed.setText(String.format("%s/s", speed));

                    download.setText("暂停");
                    break;
                case Progress.FINISH:
                    netSpeed.setText("下载完成");
                    // extra3 holds the package name, and the label depends on whether that package
                    // is installed.
                    if (ApkUtils.isInstalled(context, (String) progress.extra3)) {
                        download.setText("打开");
                    } else {
                        download.setText("安装");
                    }
                    break;
                default:
                    break;
            }

            // The fraction is scaled to 0..10000 so the bar keeps two extra digits; for example,
            // fraction 0.4567 gives progress 4567.
            pbProgress.setMax(10000);
            pbProgress.setProgress((int) (progress.fraction * 10000));
        }

        @OnClick(R.id.download_button)
        protected void onButton(View view) {

            // NONE, PAUSE and ERROR all start the task, LOADING pauses it and FINISH opens or
            // installs the game. After any branch the row is redrawn from the same Progress
            // object.
            Progress progress = task.progress;
            switch (progress.status) {
                case Progress.NONE:
                case Progress.PAUSE:
                case Progress.ERROR:
                    // The download starts at once on WiFi or when the mobile-data reminder is off. Otherwise the
                    // user must confirm the download over mobile data.
                    if (NetworkHelper.isWifiConnected(context)
                            || !UserPrefs.isRemindOnMobileData()) {
                        task.start();
                    } else {
                        ConfirmDialog confirmDialog = new ConfirmDialog(context,
                                "您还没有连接WiFi，下载过程可能会产生流量费用，是否继续下载？", new ConfirmDialog.Listener() {
                            @Override
                            public void onResult(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();
                                    task.start();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        });
                        // The dialog cannot be cancelled, so it closes only through the listener,
                        // which dismisses it on either answer.
                        confirmDialog.setCancelable(false);
                        confirmDialog.setTitle("温馨提醒");
                        confirmDialog.setCancelText("取消");
                        confirmDialog.setConfirmText("继续");
                        confirmDialog.show();
                    }
                    break;
                case Progress.LOADING:
                    task.pause();
                    break;
                case Progress.FINISH:
                    String packageName = (String) progress.extra3;

                    if (ApkUtils.isInstalled(context, packageName)) {
                        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                        context.startActivity(intent);
                    } else {
                        if (ApkUtils.isApkFileExists(progress.filePath)) {
                            File file = new File(progress.filePath);
                            // The InstallEvent with package, path and task is posted before the
                            // system installer is launched.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new InstallEvent(packageName, progress.filePath, task));
                            ApkUtils.installApk(context, file);
                        } else {
                            LogHelper.logMessage("文件已被删除，请重新下载");
                            // With the file gone, the in-memory progress is reset to NONE with
                            // zero size and speed, so the redraw below offers a fresh download.
                            // The database record is not changed here.
                            progress.fraction = 0;
                            progress.currentSize = 0;
                            progress.status = Progress.NONE;
                            progress.speed = 0;
                        }
                    }

                    break;
                default:
                    break;
            }

            updateProgress(progress);
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

    }

    /**
     * Tied to one holder and one key. Progress redraws that holder, while finish and error rebuild
     * the list with the adapter's current type.
     */
    private class TaskListener extends DownloadListener {
        private ViewHolder holder;

        @Override
        public void onFinish(File path, Progress progress) {
            reload((File) path, progress);
        }

        TaskListener(Object tag, ViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            // Redraws only while the holder still carries this listener's tag, so a recycled row
            // is not overwritten by another task's progress.
            if (tag == holder.getTag()) {
                holder.updateProgress(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            // The list is rebuilt before the exception, if any, is printed.
            setType(type);
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void onRemove(Progress progress) {
        }

        public void reload(File file, Progress progress) {
            // The file and progress arguments are not used; the list is simply reloaded.
            setType(type);
        }

    }
}
