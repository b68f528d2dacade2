/*
 * Holds what a share needs as four strings: url, icon, title and desc.
 */
package com.bellaria.quickplay.bean;

public class ShareBean {

    public String url;
    public String icon;
    public String title;
    public String desc;
}
