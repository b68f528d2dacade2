/*
 * Holds one row for a multi-type list; apart from the int type and the img_list array, every field
 * is a String.
 */
package com.bellaria.quickplay.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyRendBean implements MultiItemEntity {

    public String id;
    public String title;
    public String is_show;
    public String del_id;
    public int type;
    public String game_id;
    public String head_img;
    public String post_name;
    public String reply_comment;
    public String post_title;
    public String game_name;
    public String icon;
    public String comment;
    public String str_time;
    public String type_desc;
    public String features;
    public String discount;
    public String[] img_list;


    /**
     * Returns type unchanged, so the view type a multi-type adapter sees for this row is exactly
     * the stored number; changing this mapping changes which layout each row gets.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
