package com.bellaria.quickplay.net.bean;

/**
 * Answer of getBalanceDetail (Pay/balance_order). Nothing reads its fields yet.
 */
public class BalanceDetialBean {
}
