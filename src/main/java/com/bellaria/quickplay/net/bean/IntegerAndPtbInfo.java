/*
 * Holder with two public strings taken from the summary answer.
 */
package com.bellaria.quickplay.net.bean;

/**
 * Points and platform-coin summary (getIntegerAndPTBInfo): point on the points page, balance on
 * the balance page.
 */
public class IntegerAndPtbInfo {
    public String point;
    public String balance;
}
