/*
 * Wraps one int flag with a getter and setter; it reads 0 until set.
 */
package com.bellaria.quickplay.net.bean;

public class CheckIsBindPhoneBean {

    private int is_band_phone;

    public int getIs_band_phone() {
        return is_band_phone;
    }

    public void setIs_band_phone(int is_band_phone) {
        this.is_band_phone = is_band_phone;
    }
}
