/*
 * Holds a single is_open flag, kept as a String rather than a number.
 */
package com.bellaria.quickplay.bean;

public class CheckAccountBean {

    public String is_open;
}
