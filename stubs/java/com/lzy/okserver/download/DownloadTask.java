// Stand-in for OkServer's DownloadTask: downloads with OkHttp into a file, written from this project's calls.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One download. start() queues it on OkDownload's pool; the worker writes the body into
 * progress.filePath, going on from progress.currentSize when the server honours a Range, and the
 * listeners hear of it on the main thread (progress at most every 300 ms).
 */
public class DownloadTask {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long REFRESH_MS = 300;

    public Progress progress;
    private final GetRequest<File> request;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private volatile Runnable current;

    public DownloadTask(String tag, GetRequest<File> request) {
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
        this.request = request;
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
        this.request = OkGo.get(progress.url);
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask extra2(Serializable extra2) {
        progress.extra2 = extra2;
        return this;
    }

    public DownloadTask extra3(Serializable extra3) {
        progress.extra3 = extra3;
        return this;
    }

    /** Keeps the listener under its tag, in place of one registered before under that tag. */
    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.put(listener.tag, listener);
        return this;
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    /** Saves the record in DownloadManager. */
    public DownloadTask save() {
        // Unlike OkServer, whose task writes each progress change to DownloadManager as it
        // downloads, this stub writes the record only here and in restart(), so progress, finish
        // and errors reached in download() stay in memory.
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    /** Queues a stopped task; a finished one reports its file again, or an error when it is gone. */
    public void start() {
        int status = progress.status;
        // OkServer's start() throws IllegalStateException when the task has not been saved to
        // DownloadManager first; this stub starts an unsaved task without that check.
        if (status == Progress.NONE || status == Progress.PAUSE || status == Progress.ERROR) {
            progress.speed = 0;
            progress.status = Progress.NONE;
            post(l -> l.onStart(progress));
            progress.status = Progress.WAITING;
            post(l -> l.onProgress(progress));
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    download(this);
                }
            };
            current = runnable;
            OkDownload.getInstance().getExecutor().execute(runnable);
        } else if (status == Progress.FINISH) {
            File file = progress.filePath == null ? null : new File(progress.filePath);
            if (file != null && file.exists() && file.length() == progress.totalSize) {
                post(l -> l.onProgress(progress));
                post(l -> l.onFinish(file, progress));
            } else {
                fail(new IOException("the downloaded file is missing or damaged: " + progress.filePath));
            }
        }
    }

    public void pause() {
        Runnable runnable = current;
        if (runnable != null) OkDownload.getInstance().getExecutor().remove(runnable);
        if (progress.status == Progress.WAITING) {
            current = null;
            progress.status = Progress.PAUSE;
            post(l -> l.onProgress(progress));
        } else if (progress.status == Progress.LOADING) {
            // The worker sees this, stops and reports the pause.
            progress.speed = 0;
            progress.status = Progress.PAUSE;
        }
    }

    /** Drops what was downloaded and starts again from the first byte. */
    public void restart() {
        pause();
        current = null;
        if (progress.filePath != null) new File(progress.filePath).delete();
        progress.status = Progress.NONE;
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.speed = 0;
        save();
        start();
    }

    /** Stops the task and forgets it (record and task), deleting the file when asked. */
    public DownloadTask remove(boolean isDeleteFile) {
        pause();
        current = null;
        if (isDeleteFile && progress.filePath != null) new File(progress.filePath).delete();
        DownloadManager.getInstance().delete(progress.tag);
        DownloadTask task = OkDownload.getInstance().removeTask(progress.tag);
        MAIN.post(() -> {
            for (DownloadListener listener : new ArrayList<>(listeners.values())) listener.onRemove(progress);
            listeners.clear();
        });
        return task;
    }

    private void download(Runnable self) {
        if (current != self || progress.status != Progress.WAITING) return;
        long start = progress.currentSize;
        File file = progress.filePath == null ? null : new File(progress.filePath);
        // OkServer reports an error when a resumed task's file is missing; this stub instead
        // downloads from byte 0 when the file is missing or its length differs from currentSize.
        if (file == null || file.length() != start) start = 0;
        try (Response response = request.execute(start)) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + progress.url);
            ResponseBody body = response.body();
            boolean append = start > 0 && response.code() == 206;
            if (!append) start = 0;
            if (file == null) {
                if (progress.fileName == null) progress.fileName = fileName(response);
                new File(progress.folder).mkdirs();
                file = new File(progress.folder, progress.fileName);
                progress.filePath = file.getAbsolutePath();
            }
            long length = body.contentLength();
            progress.currentSize = start;
            progress.totalSize = length < 0 ? -1 : start + length;
            progress.status = Progress.LOADING;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                long lastTime = SystemClock.elapsedRealtime();
                long lastSize = start;
                int n;
                while (current == self && progress.status == Progress.LOADING && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    progress.currentSize += n;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastTime >= REFRESH_MS) {
                        progress.speed = (progress.currentSize - lastSize) * 1000 / (now - lastTime);
                        progress.fraction = progress.totalSize > 0 ? progress.currentSize * 1f / progress.totalSize : 0;
                        lastTime = now;
                        lastSize = progress.currentSize;
                        post(l -> l.onProgress(progress));
                    }
                }
            }
        } catch (IOException e) {
            if (current == self && (progress.status == Progress.LOADING || progress.status == Progress.WAITING)) fail(e);
            return;
        }
        if (current != self) return;
        if (progress.status == Progress.PAUSE) {
            post(l -> l.onProgress(progress));
        } else if (progress.status == Progress.LOADING) {
            progress.totalSize = progress.currentSize;
            progress.fraction = 1f;
            progress.speed = 0;
            progress.status = Progress.FINISH;
            final File done = file;
            post(l -> l.onProgress(progress));
            post(l -> l.onFinish(done, progress));
        }
    }

    private void fail(Throwable e) {
        progress.speed = 0;
        progress.status = Progress.ERROR;
        progress.exception = e;
        post(l -> l.onProgress(progress));
        post(l -> l.onError(progress));
    }

    /** The file name in Content-Disposition, else the url's last path segment, else the tag. */
    private String fileName(Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int at = disposition.toLowerCase().indexOf("filename=");
            if (at >= 0) {
                String name = disposition.substring(at + 9).split(";")[0].replace("\"", "").trim();
                if (!name.isEmpty()) return name;
            }
        }
        List<String> segments = response.request().url().pathSegments();
        String last = segments.get(segments.size() - 1);
        return last.isEmpty() ? progress.tag : last;
    }

    private interface Event {
        void on(DownloadListener listener);
    }

    /** Tells every listener on the main thread. */
    private void post(Event event) {
        MAIN.post(() -> {
            for (DownloadListener listener : new ArrayList<>(listeners.values())) event.on(listener);
        });
    }
}
