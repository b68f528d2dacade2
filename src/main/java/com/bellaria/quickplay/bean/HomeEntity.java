/*
 * One home list item whose type, returned by getItemType, tells a multi-item adapter which layout
 * to use; its data sits in the rank list, game, hot or article fields.
 */
package com.bellaria.quickplay.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeEntity implements MultiItemEntity{

    public int type;
    public int type_id;
    public String title;
    public String gift_img;
    public List<HomeRankEntity> down_rank_list;
    public HomeGameEntity list;
    public HomeHotEntity hot_list;
    public HomeNewsEntity article_list;

    @Override
    public int getItemType() {
        return type;
    }

}
