/*
 * Drives one download row backed by an OkDownload DownloadTask. A click on the action view starts,
 * restarts, pauses or installs according to the task's status, then redraws the row. It also
 * launches the game whenever its package is installed. updateProgress maps each status to a state
 * text and an action label, then replaces the label with "打开" when the package is installed.
 * setTask must run before a click, because onClickDownload reads the task.
 */
package com.bellaria.quickplay.ui.home.download;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadTask;
import com.bellaria.quickplay.R;
import com.bellaria.quickplay.util.ApkUtils;

import java.io.File;

public class DownloadViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_download_game_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_download_game_name)
    TextView mTvName;
    @BindView(R.id.pb_download_game)
    ProgressBar mPbProgress;
    @BindView(R.id.tv_download_progress)
    TextView mTvSize;
    @BindView(R.id.tv_download_game_state)
    TextView mTvState;
    @BindView(R.id.tv_download)
    TextView mTvAction;

    private DownloadTask task;
    /**
     * Taken from the item view once, and used for size formatting, install checks and launching.
     */
    private Context context;

    protected DownloadViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }

    @OnClick(R.id.tv_download)
    public void onClickDownload(View view) {
        Progress progress = task.progress;

        // ERROR calls restart while NONE and PAUSE call start; WAITING and unknown states do
        // nothing.
        switch (progress.status) {
            case Progress.NONE:
                task.start();
                break;
            case Progress.ERROR:
                task.restart();
                break;
            case Progress.PAUSE:
                task.start();
                break;
            case Progress.LOADING:
                task.pause();
                break;
            case Progress.FINISH:
                // Installs only when a file path is recorded and the package in extra3 is not yet
                // installed.
                if (!TextUtils.isEmpty(progress.filePath) && !ApkUtils.isInstalled(context, (String) progress.extra3)) {

                    Log.e("安装：","DownloadViewHolder and FINISH");
                    File file = new File(progress.filePath);
                    ApkUtils.installApk(context, file);
                }
                break;
            default:
                break;
        }
        // The row is redrawn before the launch check below.
        updateProgress(progress);

        // This check runs after every branch, not only FINISH, so a click on any row whose package
        // is installed also opens the game.
        if (!TextUtils.isEmpty(progress.filePath) && ApkUtils.isInstalled(context, (String) progress.extra3)) {
            String packageName = (String) progress.extra3;
            // The launch intent is copied into a new Intent before starting it.
            Intent intent = new Intent(context.getPackageManager().getLaunchIntentForPackage(packageName));
            context.startActivity(intent);
        }

    }

    public void updateProgress(Progress progress) {
        String currentSize = Formatter.formatFileSize(context, progress.currentSize);
        String totalSize = Formatter.formatFileSize(context, progress.totalSize);
        mTvSize.setText(currentSize + "/" + totalSize);

        // Progress uses a 0..10000 scale; for example, fraction 0.25 gives 2500.
        mPbProgress.setMax(10000);
        mPbProgress.setProgress((int) (progress.fraction * 10000));

        switch (progress.status) {
            case Progress.NONE:
                mTvState.setText("停止");
                mTvAction.setText("下载");
                break;
            case Progress.PAUSE:
                mTvState.setText("暂停中");
                mTvAction.setText("继续");
                break;
            case Progress.ERROR:
                mTvState.setText("下载出错");
                mTvAction.setText("重新开始");
                break;
            case Progress.WAITING:
                mTvState.setText("等待中");
                mTvAction.setText("等待");
                break;
            case Progress.LOADING:
                String speed = Formatter.formatFileSize(context, progress.speed);
                mTvState.setText(String.format("%s/s", speed));

                mTvAction.setText("暂停");
                break;
            case Progress.FINISH:
                mTvState.setText("完成");
                mTvAction.setText("安装");
                break;
            default:
                break;
        }

        // Runs after the status switch, so "打开" replaces the label set by any status.
        if (!TextUtils.isEmpty(progress.filePath) && ApkUtils.isInstalled(context, (String) progress.extra3)) {
            mTvAction.setText("打开");
        }
    }
}
