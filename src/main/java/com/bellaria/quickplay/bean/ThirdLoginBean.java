/*
 * Holds a profile and credentials from a third-party login: user fields, then pf, pfkey,
 * pay_token, unionid and secret values, with expiresIn as a long beside the expiresTime string.
 */
package com.bellaria.quickplay.bean;

public class ThirdLoginBean {

    public String gender;
    public String icon;
    public String iconQzone;
    public String nickname;
    public String token;
    public String userID;

    public String pf;
    public String pfkey;
    public String pay_token;
    public String unionid;
    public String secretType;
    public String secret;
    public long expiresIn;
    public String expiresTime;
}
