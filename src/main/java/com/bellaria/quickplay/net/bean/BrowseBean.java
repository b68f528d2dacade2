/*
 * Mutable holder of eighteen values, each with a getter and setter, with no validation and no
 * derived values. Most values are strings, including id and sort, so any numeric use needs parsing
 * by the caller. game_score is a double and xia_status is an int.
 */
package com.bellaria.quickplay.net.bean;

public class BrowseBean {

    /**
     * Because id is a String, comparing ids needs equals; == would compare references.
     */
    private String id;
    private String game_name;
    private String game_address_size;
    private String icon;
    private String dow_num;
    private String marking;
    private String game_size;
    /**
     * This is a primitive double, so an unset score reads 0.0, which cannot be told apart from a
     * real zero.
     */
    private double game_score;
    private String dow_status;
    private String relation_game_name;
    private String features;
    private String discount;
    private String game_type_name;
    /**
     * pack_name is a String here, whereas CategoryGameListItemBean and CategoryRecommendBean type
     * it as Object.
     */
    private String pack_name;
    /**
     * ratio and discount are held as text, and no format is checked when they are set.
     */
    private String ratio;
    private String sort;
    private String down_url;
    /**
     * This is a primitive int defaulting to 0, so unlike the string fields it can never be null.
     */
    private int xia_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_address_size() {
        return game_address_size;
    }

    public void setGame_address_size(String game_address_size) {
        this.game_address_size = game_address_size;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDow_num() {
        return dow_num;
    }

    public void setDow_num(String dow_num) {
        this.dow_num = dow_num;
    }

    public String getMarking() {
        return marking;
    }

    public void setMarking(String marking) {
        this.marking = marking;
    }

    public String getGame_size() {
        return game_size;
    }

    public void setGame_size(String game_size) {
        this.game_size = game_size;
    }

    public double getGame_score() {
        return game_score;
    }

    public void setGame_score(double game_score) {
        this.game_score = game_score;
    }

    public String getDow_status() {
        return dow_status;
    }

    public void setDow_status(String dow_status) {
        this.dow_status = dow_status;
    }

    public String getRelation_game_name() {
        return relation_game_name;
    }

    public void setRelation_game_name(String relation_game_name) {
        this.relation_game_name = relation_game_name;
    }

    public String getGame_type_name() {
        return game_type_name;
    }

    public void setGame_type_name(String game_type_name) {
        this.game_type_name = game_type_name;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPack_name() {
        return pack_name;
    }

    public void setPack_name(String pack_name) {
        this.pack_name = pack_name;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public int getXia_status() {
        return xia_status;
    }

    public void setXia_status(int xia_status) {
        this.xia_status = xia_status;
    }

}
