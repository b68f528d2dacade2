/*
 * Read-only row of a transfer application: game, type, creation time, reason, and the status code
 * with its label.
 */
package com.bellaria.quickplay.net.bean;

/**
 * One transfer application. status is "1", "2" or "3"; status_btn is its label.
 */
public class TransferRecordBean {

    private String game;
    private String type;
    private String create_time;
    private String reason;
    /**
     * The code is a string; its display text already comes in status_btn, so no mapping from code
     * to text is needed here.
     */
    private String status;
    private String status_btn;

    public String getGame() {
        return game;
    }

    public String getType() {
        return type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_btn() {
        return status_btn;
    }
}
