/*
 * Holds one h_coin history row: its h_coin value, title and date text.
 */
package com.bellaria.quickplay.bean;

public class HBiDetailBean {

    public String h_coin;
    public String title;
    public String friend_date;
}
