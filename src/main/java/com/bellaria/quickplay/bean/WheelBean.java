/*
 * A fixed triple built by the constructor and read through getters; there are no setters.
 */
package com.bellaria.quickplay.bean;

/**
 * One item of the WheelView picker: the shown name, whether it is locked (is_lock 1) and the
 * message shown for a locked item.
 */
public class WheelBean {

    /**
     * Taken as given; the constructor does not check that it is 0 or 1.
     */
    private int is_lock;
    private String name;
    private String msg;

    public WheelBean(int is_lock, String name, String msg) {
        this.is_lock = is_lock;
        this.name = name;
        this.msg = msg;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }
}
