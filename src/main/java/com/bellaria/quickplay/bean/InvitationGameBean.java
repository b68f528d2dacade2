/*
 * Holds one linked game's id, icon, name, score, download count, features and type name.
 */
package com.bellaria.quickplay.bean;

public class InvitationGameBean {

    public String id;
    public String icon;
    public String relation_game_name;
    public String game_score;
    public String dow_num;
    public String features;
    public String game_type_name;
}
