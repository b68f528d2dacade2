/*
 * A plain data holder with getters and setters for the registration prize.
 */
package com.bellaria.quickplay.bean;

import java.io.Serializable;

/**
 * The prize drawn at registration. status 1 means there is a prize: content describes it and
 * point is the number of points won. Passed to RegisterGiftActivity in an Intent.
 */
public class RegisterLotteryBean implements Serializable {

    private int status;
    private String content;
    /**
     * A string, so a caller that needs a number must parse it.
     */
    private String point;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
