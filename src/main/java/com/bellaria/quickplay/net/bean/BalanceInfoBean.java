/*
 * Holder with three public strings: title, amount and creation time.
 */
package com.bellaria.quickplay.net.bean;

/**
 * One balance record of the balance page (getbalanceInfo).
 */
public class BalanceInfoBean {
    public String title;
    public String amount;
    public String create_time;
}
