/*
 * Public fields for one received gift; getNoviceItems turns the comma-separated novice string into
 * a list.
 */
package com.bellaria.quickplay.net.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyGifBean {

    public String giftbag_id;
    public String giftbag_name;
    public String game_id;
    public String novice;
    public String start_time;
    public String end_time;
    public String status;
    public String icon;
    public String desc;
    public String gift_name;

    /** Splits the comma-separated novice codes; empty list when there are none. */
    public List<String> getNoviceItems() {
        if (TextUtils.isEmpty(novice)) {
            return new ArrayList<>();
        }
        // Arrays.asList gives a fixed-size list, so adding to it fails, while the empty case
        // returns a growable ArrayList; split drops trailing empty strings, so "a,b," yields [a,
        // b].
        return Arrays.asList(novice.split(","));
    }
}
