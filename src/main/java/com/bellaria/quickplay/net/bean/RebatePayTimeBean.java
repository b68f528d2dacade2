/*
 * Holder of one pay_time string, read-only once parsed.
 */
package com.bellaria.quickplay.net.bean;

/**
 * A payment time the user can pick when applying for a rebate.
 */
public class RebatePayTimeBean {

    private String pay_time;

    public String getPay_time() {
        return pay_time;
    }
}
