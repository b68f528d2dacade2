/*
 * Holds recharge tip content text along with an int is_show flag.
 */
package com.bellaria.quickplay.bean;

public class RechargeTipsBean {
    public int is_show;
    public String content;
}
