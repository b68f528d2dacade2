/*
 * Lists one game entry with name, time, two image strings and an integer notice_status.
 */
package com.bellaria.quickplay.bean;

public class MyNewGameBean {

    public String game_id;
    public String game_name;
    public String time;
    public String icon;
    public String img;
    public int notice_status;
}
