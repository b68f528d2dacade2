/*
 * Holds a single int, show, which reads 0 until set.
 */
package com.bellaria.quickplay.net.bean;

public class HasNewMessageBean {

    private int show;

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }
}
