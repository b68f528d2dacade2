/*
 * Holds the same nine String fields as RebateInstallBean, with matching getters and setters, but
 * it does not implement Serializable, so ObjectOutputStream rejects it where that class passes.
 * Neither class converts to the other; copying between them means calling each setter.
 */
package com.bellaria.quickplay.net.bean;

public class RebateunInstallBean {

    /**
     * id is a String, so numeric comparison or lookup by number needs parsing first.
     */
    private String id;
    private String icon;
    private String relation_game_name;
    private String features;
    private String discount;
    private String game_type_name;
    /**
     * Stored as text, so a value such as "4.5" needs Double.parseDouble before any arithmetic.
     */
    private String game_score;
    private String dow_num;
    private String game_size;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRelation_game_name() {
        return relation_game_name;
    }

    public void setRelation_game_name(String relation_game_name) {
        this.relation_game_name = relation_game_name;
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

    public String getGame_type_name() {
        return game_type_name;
    }

    public void setGame_type_name(String game_type_name) {
        this.game_type_name = game_type_name;
    }

    public String getGame_score() {
        return game_score;
    }

    public void setGame_score(String game_score) {
        this.game_score = game_score;
    }

    public String getDow_num() {
        return dow_num;
    }

    public void setDow_num(String dow_num) {
        this.dow_num = dow_num;
    }

    public String getGame_size() {
        return game_size;
    }

    public void setGame_size(String game_size) {
        this.game_size = game_size;
    }
}
