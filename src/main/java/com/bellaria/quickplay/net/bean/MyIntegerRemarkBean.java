/*
 * Holder of two public strings: a question title and its answer content.
 */
package com.bellaria.quickplay.net.bean;

/**
 * One question and answer about points (getMyIntegerRemarkList, Point/point_guide).
 */
public class MyIntegerRemarkBean {
    public String title;
    public String content;
}
