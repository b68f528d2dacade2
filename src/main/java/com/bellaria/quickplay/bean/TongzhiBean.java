/*
 * Holds one item with read_id, type, title, create_time, content, is_read and a go_id with its
 * go_type, all strings.
 */
package com.bellaria.quickplay.bean;

public class TongzhiBean {

    public String read_id;
    public String type;
    public String go_id;
    public String title;
    public String create_time;
    public String content;
    public String is_read;
    public String go_type;
}
