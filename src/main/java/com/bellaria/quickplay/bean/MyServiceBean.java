/*
 * Wraps a time string and a list of Bean entries, each a server listing for one game with its
 * start_time, server_name, icon and an integer notice_status.
 */
package com.bellaria.quickplay.bean;

import java.util.List;

public class MyServiceBean {

    public String time;
    public List<Bean> list;

    public class Bean {
        public String id;
        public String game_id;
        public String start_time;
        public String server_name;
        public String game_name;
        public String icon;
        public int notice_status;
    }
}
