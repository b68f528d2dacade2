/*
 * Read-only holder for the newly registered account: the session token plus account, nickname and
 * head image.
 */
package com.bellaria.quickplay.net.bean;

/**
 * The account created by a phone registration.
 */
public class RegisterUserBean {

    /**
     * Kept as sent; this class neither stores it anywhere else nor checks it.
     */
    private String token;
    private String account;
    private String nickname;
    private String head_img;

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_img() {
        return head_img;
    }
}
