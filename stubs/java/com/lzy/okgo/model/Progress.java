// Stand-in for OkGo's Progress: a small working replacement written from this project's calls.
package com.lzy.okgo.model;

import java.io.Serializable;

/** The state of one download; the task updates it and listeners read it. */
public class Progress implements Serializable {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    /** Bytes per second. */
    public transient long speed;
    public volatile int status = NONE;
    public Serializable extra1;
    public Serializable extra2;
    public Serializable extra3;
    public transient Throwable exception;
    /** Set by the app once it has handled the finished file. */
    public boolean isFinish;
}
