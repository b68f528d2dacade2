/*
 * Serializable record for one game in a transfer list: id, download count, name, features, icon
 * and package name, all kept as strings with plain getters and setters. Implementing Serializable
 * lets Java serialization write it, for example into an Intent extra.
 */
package com.bellaria.quickplay.net.bean;

import java.io.Serializable;

public class TransferGameListBean implements Serializable {
    private String id;
    /**
     * Kept as a String, so no numeric check or default value applies here.
     */
    private String dow_num;
    private String relation_game_name;
    private String features;
    private String icon;
    private String pack_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDow_num() {
        return dow_num;
    }

    public void setDow_num(String dow_num) {
        this.dow_num = dow_num;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPack_name() {
        return pack_name;
    }

    public void setPack_name(String pack_name) {
        this.pack_name = pack_name;
    }
}
