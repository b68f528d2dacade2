/*
 * Stores one server entry together with its game's display values, all behind getter and setter
 * pairs with no logic. Every field is a String except xia_status, which is declared last but
 * behaves like the others.
 */
package com.bellaria.quickplay.net.bean;

public class OpenedServiceBean {

    private String server_name;
    /**
     * Kept as text; this class does no date parsing, so ordering entries by it depends on the
     * string format supplied.
     */
    private String start_time;
    private String discount;
    private String game_id;
    private String icon;
    private String marking;
    private String features;
    private String dow_num;
    /**
     * A String here, whereas CollectGameBean keeps game_score as a double, so moving values
     * between them needs parsing: a text such as "8.5" must go through Double.parseDouble first.
     */
    private String game_score;
    private String down_url;
    private String game_name;
    /**
     * A String, unlike CollectGameBean's Object-typed pack_name.
     */
    private String pack_name;

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getPack_name() {
        return pack_name;
    }

    public void setPack_name(String pack_name) {
        this.pack_name = pack_name;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMarking() {
        return marking;
    }

    public void setMarking(String marking) {
        this.marking = marking;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getDow_num() {
        return dow_num;
    }

    public void setDow_num(String dow_num) {
        this.dow_num = dow_num;
    }

    public String getGame_score() {
        return game_score;
    }

    public void setGame_score(String game_score) {
        this.game_score = game_score;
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

    /**
     * Declaring a field after its accessors is legal in Java, since member order doesn't matter;
     * as an int it reads 0 when unset.
     */
    private int xia_status;
}
