/*
 * Holds one post entry for a list: its title, author, counts, images and like state.
 */
package com.bellaria.quickplay.bean;

public class CircleListBean {

    /**
     * Defaults to "0", so an unset like count still reads as zero.
     */
    public  String like_num = "0";

    public String title;
    public String id;
    public String[] img_list;
    public String post_abstrac;
    public String read_num;
    public String nickname;
    public String account;
    public String head_img;
    public String status;
    public String tab;
    public int is_like;
    public String img_num;
}
