/*
 * Read-only session data from setting a password: a token, nickname and head image, plus an
 * optional lottery prize.
 */
package com.bellaria.quickplay.net.bean;

import com.bellaria.quickplay.bean.RegisterLotteryBean;

/**
 * The session returned after a password is set; lottery is the registration prize, if any.
 */
public class SettingPasswordBean {

    private String token;
    private String nickname;
    private String head_img;
    private RegisterLotteryBean lottery;

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    /**
     * Returns the stored object itself, so a caller must allow for it being absent.
     */
    public RegisterLotteryBean getLottery() {
        return lottery;
    }
}
