/*
 * Holds one post's detail (author, images, content, status and share URL) plus the linked game's
 * name, icon, score and download count.
 */
package com.bellaria.quickplay.bean;

public class InvitationDetailBean {

    public String account;

    public String id;

    public String[] img_list;

    public String relation_game_name;

    public String head_img;
    public String game_id;
    public String create_time;
    public String icon;
    public String title;

    public String game_type_name;
    public String content;
    public String status;
    public String dow_num;
    public String game_score;
    public String nickname;
    /**
     * rep_del is the only int field here.
     */
    public int rep_del;

    public String share_url;
}
