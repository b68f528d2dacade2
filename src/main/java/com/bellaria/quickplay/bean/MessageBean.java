/*
 * Plain record for one message with text fields only; it implements Serializable so instances can
 * go through Java serialization.
 */
package com.bellaria.quickplay.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {

    public String id;
    public String title;
    public String content;
    public String create_time;
    public String type;
    public String game_id;
    public String friendly_time;
}
