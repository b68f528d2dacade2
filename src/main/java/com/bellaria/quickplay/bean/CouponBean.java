/*
 * Holds one coupon's id, name, time range, amounts and received flag; the amounts stay Strings and
 * must be parsed before any arithmetic.
 */
package com.bellaria.quickplay.bean;

public class CouponBean {

    public String id;
    public String name;
    public String endtime;
    public String money;
    public String time;
    public String pay_money;
    public String type_id;
    public String starttime;
    public int is_receive;//1：已领取，0：未领取
}
