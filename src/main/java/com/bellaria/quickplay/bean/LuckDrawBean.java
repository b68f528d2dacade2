/*
 * Carries a lucky-draw result as a message string and the integer id of the prize drawn.
 */
package com.bellaria.quickplay.bean;

public class LuckDrawBean {

    public String msg;
    public int prize_id;
}
