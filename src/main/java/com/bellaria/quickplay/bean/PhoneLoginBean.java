/*
 * Holds the reply of a phone login; it uses RegisterLotteryBean for its lottery part and keeps
 * is_uc and sign_in as ints.
 */
package com.bellaria.quickplay.bean;

public class PhoneLoginBean {

    public int is_uc;
    public String nickname;
    public String token;
    public String balance;
    public RegisterLotteryBean lottery;
    public String head_img;
    public String account;
    public int sign_in;

}
