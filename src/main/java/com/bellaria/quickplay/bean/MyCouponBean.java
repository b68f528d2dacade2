/*
 * Describes one coupon; the amounts pay_money and money and the start and end times are all kept
 * as strings.
 */
package com.bellaria.quickplay.bean;

public class MyCouponBean {

    public String coupon_id;
    public String name;
    public String pay_money;
    public String money;
    public String url;
    public String time;
    public String starttime;
    public String endtime;
}
