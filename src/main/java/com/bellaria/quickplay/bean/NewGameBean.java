/*
 * Same shape as MyNewGameBean except that the game key is named id rather than game_id.
 */
package com.bellaria.quickplay.bean;

public class NewGameBean {

    public String id;
    public String game_name;
    public String time;
    public String icon;
    public String img;
    public int notice_status;
}
