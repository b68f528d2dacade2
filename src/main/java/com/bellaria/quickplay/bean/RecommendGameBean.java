/*
 * Describes one recommended game with download url, package name, score, features and download
 * count; every field, the id included, is a String.
 */
package com.bellaria.quickplay.bean;

public class RecommendGameBean {

    public String id;
    public String game_name;
    public String icon;
    public String pack_name;
    public String down_url;
    public String game_score;
    public String features;
    public String dow_num;
    public String game_type_name;

}
