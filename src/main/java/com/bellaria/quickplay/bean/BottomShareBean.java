/*
 * Pairs a share target's label with its icon resource id; both are set only in the constructor and
 * have no setters.
 */
package com.bellaria.quickplay.bean;

/**
 * One share target of the bottom share dialog: its label and icon resource.
 */
public class BottomShareBean {

    private String title;
    private int iconRes;

    public BottomShareBean(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
