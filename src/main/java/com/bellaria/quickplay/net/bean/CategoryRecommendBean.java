/*
 * Mutable holder with the fields of CategoryGameListItemBean except relation_game_name, plus
 * recommend_img, type_icon and comment_cnt. Each field has a getter and setter and there is no
 * logic. type_icon and comment_cnt are declared after their accessors near the end of the class;
 * Java initializes instance fields wherever they appear, so placement changes nothing.
 */
package com.bellaria.quickplay.net.bean;

public class CategoryRecommendBean {

    private String id;
    private String game_name;
    private String game_address_size;
    private String icon;
    private String dow_num;
    private String marking;
    private String game_size;
    /**
     * Primitive double: an unset score reads 0.0 rather than null.
     */
    private double game_score;
    private String dow_status;
    private String game_type_name;
    private String features;
    private String discount;
    /**
     * This is Object-typed, as in CategoryGameListItemBean, so check the held type before any
     * cast.
     */
    private Object pack_name;
    /**
     * This field is not in BrowseBean or CategoryGameListItemBean, so converting from those types
     * leaves it null unless it is set separately.
     */
    private String recommend_img;
    private String ratio;
    private String sort;
    private String down_url;
    /**
     * Primitive int; together with game_score it is one of only two non-reference fields, and both
     * read 0 when unset.
     */
    private int xia_status;

    public String getRecommend_img() {
        return recommend_img;
    }

    public void setRecommend_img(String recommend_img) {
        this.recommend_img = recommend_img;
    }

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

    public Object getPack_name() {
        return pack_name;
    }

    public void setPack_name(Object pack_name) {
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

    public String getType_icon() {
        return type_icon;
    }

    public void setType_icon(String type_icon) {
        this.type_icon = type_icon;
    }

    /**
     * This is declared after its accessors, which Java allows; the field still starts as null.
     */
    private String type_icon;


    public String getComment_cnt() {
        return comment_cnt;
    }

    public void setComment_cnt(String comment_cnt) {
        this.comment_cnt = comment_cnt;
    }

    /**
     * comment_cnt is kept as a String, so any numeric use needs parsing, which throws on null or
     * non-numeric text.
     */
    private String comment_cnt;
}
