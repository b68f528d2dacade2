/*
 * Holds one item with read_id, type, game_id, icon, str_time, content and an is_read string.
 */
package com.bellaria.quickplay.bean;

public class TixingBean {

    public String read_id;
    public String type;
    public String game_id;
    public String icon;
    public String str_time;
    public String content;
    public String is_read;
}
