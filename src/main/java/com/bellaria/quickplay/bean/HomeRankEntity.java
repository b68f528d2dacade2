/*
 * Holds one ranked game's display fields, including rank image, score, size, discount and download
 * count, all as Strings.
 */
package com.bellaria.quickplay.bean;

public class HomeRankEntity {

    public String id;
    public String game_name;
    public String icon;
    public String game_type_name;
    public String rank_img;
    public String game_score;
    public String game_size;
    public String discount;
    public String relation_game_name;
    public String comment_cnt;
    public String dow_num;
    public String features;
}
