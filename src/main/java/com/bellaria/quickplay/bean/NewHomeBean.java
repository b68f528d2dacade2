/*
 * Carries one section of a home feed as a multi-type row: title, desc, type_id and type, plus
 * slots for every kind of section content, namely banners, gifts, a hot game, a GameData7 game,
 * recommendations, an article and a rank entry. The inner holders are plain field sets; GameData
 * and GameData7 share TagData tags, and GameData7 repeats the fields of GameData while adding
 * dow_num and discount.
 */
package com.bellaria.quickplay.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NewHomeBean implements MultiItemEntity{
    public String title;
    public String desc;
    public int type_id;
    /**
     * type, not type_id, is what getItemType reports, so this is the value that selects the row
     * layout.
     */
    public int type;
    public List<BannerData>banner;
    public List<GiftData>gift_list;
    /**
     * hot_list, list, article_list and down_rank_list are single objects while banner, gift_list
     * and recommend_list are lists, so each key is read as one object or as an array accordingly.
     */
    public GameData hot_list;
    public GameData7 list;
    public List<RecommendData>recommend_list;
    public ArticleData article_list;
    public RankData down_rank_list;


    @Override
    public int getItemType() {
        return type;
    }

    public class BannerData{
        public String url;
        public String data;
        public String bind_type;
        public String bind_id;
        public String game_name;

    }

    public class GiftData{
        public int id;
        public String giftbag_id;
        public String giftbag_name;
        public String list_img;
    }

    public class GameData {
        public int id;
        public String game_name;
        public String icon;
        public String hot_img;
        public String recommend_img;
        public String size;
        public String features;
        public String down_url;
        public String pack_name;
        public String game_score;
        public String game_size;
        public List<TagData> tags;
        /**
         * xia_status is an int here and in GameData7, while RankData carries no such field.
         */
        public int xia_status;
    }

    public class TagData{
        public String name;
        public String color;
    }

    public class RecommendData{
        public String id;
        public String game_name;
        public String icon;
    }

    public class ArticleData{
        public int id;
        public String title;
        public String description;
        public String cover;
        public String url;
    }

    public class RankData{
        public String pack_name;
        public int id;
        public String icon;
        public String game_name;
        public String discount;
        public String features;
        public String down_url;
        public String dow_num;
        public String game_score;
        public String game_type_name;

    }

    public class GameData7 {
        public int id;
        public String game_name;
        public String icon;
        public String hot_img;
        public String recommend_img;
        public String size;
        public String features;
        public String down_url;
        public String pack_name;
        public String game_score;
        public String dow_num;
        public String discount;
        public String game_size;
        public List<TagData> tags;
        public int xia_status;
    }
}
