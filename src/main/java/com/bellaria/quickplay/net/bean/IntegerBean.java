/*
 * Holder of three public strings; point keeps whatever sign or format the server sends.
 */
package com.bellaria.quickplay.net.bean;

/**
 * One points record (getIntegerBean): what earned or spent the points, how many, and when.
 */
public class IntegerBean {
    public String title;
    public String point;
    public String create_time;
}
