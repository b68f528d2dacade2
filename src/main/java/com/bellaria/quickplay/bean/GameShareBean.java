/*
 * Holds share content: an icon, a URL, a title and description text.
 */
package com.bellaria.quickplay.bean;

public class GameShareBean {

    public String icon;
    public String url;
    public String title;
    public String dec;
}
