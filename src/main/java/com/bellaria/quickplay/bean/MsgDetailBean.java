/*
 * Carries one message detail: title, time, content and id, all as strings.
 */
package com.bellaria.quickplay.bean;

public class MsgDetailBean {

    public String title;
    public String time;
    public String content;
    public String id;
}
