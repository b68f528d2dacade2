/*
 * Read-only profile of the signed-in user: identity data (id, account, nickname, head image,
 * autograph), phone, idcard and real_name, the balance and point values, the number of games
 * played and the daily sign-in status, all strings except status.
 */
package com.bellaria.quickplay.net.bean;

/**
 * The signed-in user's profile. status 0 means already signed in today.
 */
public class UserInfoBean {

    private String id;
    private String account;
    private String nickname;
    private String head_img;
    private String autograph;
    private String phone;
    private String idcard;
    private String real_name;
    private String balance;
    private String point;
    private String play_game_num;
    /**
     * An int, so it is 0 until set, and 0 reads as already signed in today.
     */
    private int status;

    public String getId() {
        return id;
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

    public String getAutograph() {
        return autograph;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getBalance() {
        return balance;
    }

    public String getPoint() {
        return point;
    }

    public String getPlay_game_num() {
        return play_game_num;
    }

    public int getStatus() {
        return status;
    }
}
