/*
 * Holds a home page's banners, rebate games and gift entries, with each list's element type
 * defined as an inner class here.
 */
package com.bellaria.quickplay.bean;

import java.util.List;

public class HomeBeanV4 {


    /**
     * 轮播数据
     */
    public List<BannerData> banner;

    /**
     * 原返利列表
     */
    public List<FanliGame> rebate_list;

    public class FanliGame{
        public String img;
        public String icon;
        public String game_name;
        public String game_id;
        public String features;
    }

    /**
     * 礼包数据
     */
    public List<GiftData> gift_list;
    /**
     * giftbag_id is an int and id a String here, the reverse of HomeBeanV3.GiftData.
     */
    public class GiftData{
        public int giftbag_id;
        public String giftbag_name;
        public String id;
        public String list_img;
        public String create_time;
    }

    /**
     * Has the same fields as HomeBeanV3.BannerData but is a distinct type, so values must be
     * copied between them.
     */
    public class BannerData{
        public String bind_type;
        public String url;
        public String game_name;
        public String data;
        public String bind_id;
    }
}
