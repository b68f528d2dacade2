/*
 * Read-only holder for the header of a personal page: head image, nickname, autograph and bg, all
 * strings with getters only.
 */
package com.bellaria.quickplay.net.bean;

/**
 * Header of a user's personal page.
 */
public class PersonalHeader {

    private String head_img;
    private String nickname;
    private String autograph;
    private String bg;

    public String getHead_img() {
        return head_img;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getBg() {
        return bg;
    }
}
