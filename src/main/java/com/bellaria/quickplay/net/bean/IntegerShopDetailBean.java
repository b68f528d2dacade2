package com.bellaria.quickplay.net.bean;

/**
 * Answer of getIntegerShopDetail (PointShop/get_data). Nothing reads its fields yet.
 */
public class IntegerShopDetailBean {
}
