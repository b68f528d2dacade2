/*
 * Bundles four public mutable strings that are read and written directly, with no accessors.
 */
package com.bellaria.quickplay.net.bean;

public class AppShareBean {

    public String desc;
    public String title;
    public String logo;
    public String url;
}
