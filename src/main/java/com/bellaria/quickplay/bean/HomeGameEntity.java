/*
 * Holds one game's display and download details, including scores, sizes, download state and tags.
 */
package com.bellaria.quickplay.bean;

import java.util.List;

public class HomeGameEntity {

    public String game_name;
    public String game_score;
    public String icon;
    public String discount;
    public String game_type_name;
    public String down_url;
    public int id;
    /**
     * dow_status is a String while xia_status below is an int, so each is read in its own type.
     */
    public String dow_status;
    public String size;
    public String game_address_size;
    public String game_size;
    public int xia_status;
    public String sort;
    public String relation_game_name;
    public String pack_name;
    public String recommend_img;
    public String hot_img;
    public String marking;
    public String comment_cnt;
    public String features;
    public String dow_num;
    /**
     * The tags reuse HomeHotEntity.GameTag, so that inner class's fields are shared with the hot
     * entries.
     */
    public List<HomeHotEntity.GameTag> tags;

}
