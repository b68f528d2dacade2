/*
 * An update notice whose force flag is turned from a string into 0 or 1 when it is built.
 */
package com.bellaria.quickplay.event;

/**
 * A new app version, posted through RxBus. isForceUpdate is 1 when the update cannot be put off.
 */
public class EventUpdateApp {

    private String downLoadUrl;
    private String content;
    private int isForceUpdate;

    public EventUpdateApp(String downLoadUrl, String content, String isForceUpdate) {
        this.downLoadUrl = downLoadUrl;
        this.content = content;
        // Only the exact string "1" gives 1; "0", "true", null or anything else gives 0, and null
        // raises no exception.
        this.isForceUpdate = "1".equals(isForceUpdate) ? 1 : 0;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public String getContent() {
        return content;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }
}
