/*
 * Holds a description string and a list of price rows, each row giving level, level_name and
 * price_text as Strings; the class stores them without checks or ordering.
 */
package com.bellaria.quickplay.net.bean;

import java.util.List;

public class GameDetailsVipPriceBean {

    private String vip_price_dec;
    /**
     * Null until set, and getList returns this same reference, so changes made to the returned
     * list change the bean.
     */
    private List<VipPriceItemBean> list;

    public String getVip_price_dec() {
        return vip_price_dec;
    }

    public void setVip_price_dec(String vip_price_dec) {
        this.vip_price_dec = vip_price_dec;
    }

    public List<VipPriceItemBean> getList() {
        return list;
    }

    public void setList(List<VipPriceItemBean> list) {
        this.list = list;
    }

    public static class VipPriceItemBean {

        /**
         * A String, so ordering rows by level as text puts "10" before "2".
         */
        private String level;
        private String level_name;
        private String price_text;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public String getPrice_text() {
            return price_text;
        }

        public void setPrice_text(String price_text) {
            this.price_text = price_text;
        }
    }
}
