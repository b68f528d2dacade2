/*
 * Read-only holder for one activity entry: the actor's head image, the action text, time text and
 * comment, plus the game's id, name, features, icon and discount. There are no setters, so values
 * are set only when the answer is parsed.
 */
package com.bellaria.quickplay.net.bean;

/**
 * One entry of a user's activity list, about a game.
 */
public class Dynamyic {

    private String head_img;
    private String type_desc;
    private String str_time;
    private String comment;
    private String game_id;
    private String game_name;
    private String features;
    private String icon;
    private String discount;

    public String getHead_img() {
        return head_img;
    }

    public String getType_desc() {
        return type_desc;
    }

    public String getStr_time() {
        return str_time;
    }

    public String getComment() {
        return comment;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getFeatures() {
        return features;
    }

    public String getIcon() {
        return icon;
    }

    public String getDiscount() {
        return discount;
    }
}
