/*
 * Holds one gift bag's full detail with its game info, and splits the comma-separated novice text
 * into items.
 */
package com.bellaria.quickplay.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GiftDetailBean {

    public String game_name;
    public String game_score;
    public String game_type_name;
    public String pay_condition;
    public String type;
    public String end_time;
    public String icon;
    public int game_id;
    public String share_url;
    public String giftbag_name;
    public String start_time;
    public int novice_num;
    public String dow_num;
    public int giftbag_id;
    public String desribe;
    public String novice;
    public int is_receive;
    public int receive_sum = 0;
    public int received_sum = 0;
    public String pay_price;
    public String digest;
    public String features;

    /**
     * A null or empty novice gives a new, mutable, empty list. Otherwise novice is split on commas
     * without trimming, so "a, b," yields ["a", " b"], because split drops trailing empty strings.
     * A non-empty result is a fixed-size list from Arrays.asList, so add or remove throws
     * UnsupportedOperationException.
     */
    public List<String> getNoviceItems(){
        if (TextUtils.isEmpty(novice)){
           return new ArrayList<>();
        }
        return Arrays.asList(novice.split(","));
    }

}
