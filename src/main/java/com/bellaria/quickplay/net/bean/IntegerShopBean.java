/*
 * Read-only holder for one good of the points shop: its id, name, price and cover, all strings as
 * parsed, with no setters.
 */
package com.bellaria.quickplay.net.bean;

/**
 * A good of the points shop.
 */
public class IntegerShopBean {

    private String id;
    private String good_name;
    private String price;
    private String cover;

    public String getId() {
        return id;
    }

    public String getGood_name() {
        return good_name;
    }

    public String getPrice() {
        return price;
    }

    public String getCover() {
        return cover;
    }
}
