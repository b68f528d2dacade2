/*
 * Holder for one bound-coin row; every field stays a string as the server sends it.
 */
package com.bellaria.quickplay.net.bean;

/**
 * One bound-coin row of the balance page (getUserBindCoin): the game and the coins bound to it.
 */
public class BalanceBean {
    public String game_name;
    public String icon;
    public String bind_coin;
}
