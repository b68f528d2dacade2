/*
 * Holds one earning item: its key, name, type, description, h_coin value, remark and timing, all
 * as Strings.
 */
package com.bellaria.quickplay.bean;

public class GetHBiBean {


    public String id;
    public String key;
    public String name;
    public String type;
    public String desc;
    public String h_coin;
    public String remark;
    public String create_time;
    public String time_of_day;
    public String status;
}
