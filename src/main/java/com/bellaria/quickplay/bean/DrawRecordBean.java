/*
 * Holds one draw record: its time, level, prize name and order number.
 */
package com.bellaria.quickplay.bean;

public class DrawRecordBean {

    public String create_time;
    public String lottery_level;
    public String lottery_name;
    public String order_no;
}
