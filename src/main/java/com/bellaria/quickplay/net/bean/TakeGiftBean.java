/*
 * Holds a received gift string and the count of gifts already claimed.
 */
package com.bellaria.quickplay.net.bean;

public class TakeGiftBean {
    /**
     * 获得的新手礼包
     */
    public String novice;

    /**
     * 表示已经领取新手游戏礼包的个数
     */
    public int recive_num;
}
