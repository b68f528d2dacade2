/*
 * Holds one notice: its title, id, times, content and a read flag kept as a String.
 */
package com.bellaria.quickplay.bean;

public class GonggaoBean {

    public String title;
    public String id;
    public String friendly_time;
    public String create_time;
    public String content;
    public String is_read;// 1 已读 0 未读
    public String push_time;

}
