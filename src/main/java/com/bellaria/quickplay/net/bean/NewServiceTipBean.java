/*
 * Groups a time string with a list of ItemBean entries, each holding a game's server values as
 * public fields; list is null until assigned.
 */
package com.bellaria.quickplay.net.bean;

import java.util.List;

public class NewServiceTipBean {

    public String time;
    public List<ItemBean> list;

    public static class ItemBean {

        public String discount;
        public String game_id;
        public String icon;
        public String game_name;
        public String server_id;
        public String server_name;
        public String start_time;
        public int status;
    }
}
