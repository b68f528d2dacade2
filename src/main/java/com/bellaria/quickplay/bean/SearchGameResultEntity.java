/*
 * Describes one game in search results; all eighteen fields are Strings, numeric-looking ones such
 * as discount, dow_num, game_score, ratio, xia_status and sort included, so any sorting or
 * arithmetic on them must parse them first.
 */
package com.bellaria.quickplay.bean;

public class SearchGameResultEntity {
    public String discount;
    public String id;
    public String game_name;
    public String icon;
    public String relation_game_name;
    public String dow_status;
    public String dow_num;
    public String features;
    public String game_score;
    public String game_size;
    public String game_type_name;
    public String down_url;
    public String pack_name;
    public String ratio;
    public String marking;
    public String game_address_size;
    public String xia_status;
    public String sort;

}
