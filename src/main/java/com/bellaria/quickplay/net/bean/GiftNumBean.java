/*
 * Holds one int count, gift_num, which reads 0 until set.
 */
package com.bellaria.quickplay.net.bean;

public class GiftNumBean {

    private int gift_num;

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }
}
