/*
 * Holds one gift bag row with its game, counts, time window, receive state and pay terms.
 */
package com.bellaria.quickplay.bean;

public class GameGiftBean {

    public String id;
    public int giftbag_id;
    public String giftbag_name;
    public String icon;
    public String game_id;
    public int novice_num;
    public String end_time;
    public String start_time;
    public String receive_sum;
    public String received_sum;
    public int is_receive;//1:已领取，0：未领取
    public String desribe;
    public int status;// 1 领取 2 即将上架 3已抢完
    /**
     * type is a String, unlike the int status above, so its codes are compared as text.
     */
    public String type;//1: 普通礼包 , 2扭蛋
    public String pay_price;
    public String pay_condition;
}
