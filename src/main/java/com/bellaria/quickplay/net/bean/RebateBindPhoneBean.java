/*
 * Holds is_band_phone, which starts at 1 rather than 0 when not set.
 */
package com.bellaria.quickplay.net.bean;

public class RebateBindPhoneBean {

    public int is_band_phone = 1;
}
