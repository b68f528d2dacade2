/*
 * Holds sign-in results as three ints: h_coin, point and day.
 */
package com.bellaria.quickplay.bean;

public class SignBean {

    public int h_coin;
    public int point;
    public int day;
}
