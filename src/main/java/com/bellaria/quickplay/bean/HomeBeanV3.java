/*
 * One home-page section item in a multi-type list, whose other fields hold the data for the
 * various section kinds. getItemType hands type back to the BaseRecyclerViewAdapterHelper
 * multi-item adapter, which picks each item's layout from that int. The nested classes are
 * non-static inner classes, so creating any of them needs an enclosing HomeBeanV3 instance. Some
 * nested classes share a field layout, and ids are Strings in some and ints in others, so check
 * each class before copying values across.
 */
package com.bellaria.quickplay.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeBeanV3 implements MultiItemEntity{

    public String cate_id;
    public String desc;
    public String title;
    public String mid;
    /**
     * type is the value the adapter sees as the view type; type_id is a separate field and
     * getItemType never reads it.
     */
    public int type;
    public int type_id;
    public String project_id;

    /**
     * 轮播数据
     */
    public List<BannerData> banner;

    /**
     * 推荐游戏
     */
    public List<RecommendData> recommend_list;

    /**
     * 礼包数据
     */
    public List<GiftData> gift_list;
    /**
     * id is an int here while giftbag_id is a String, the reverse of HomeBeanV4.GiftData.
     */
    public class GiftData{
        public int id;
        public String giftbag_id;
        public String giftbag_name;
        public String list_img;
    }

    /**
     * 新游预告
     */
    public List<NewGameBean> new_game_list;
    public class NewGameBean{
        public String icon;
        public String game_id;
        public String game_name;
        public String img;
        public String time;
        public int notice_status;
    }

    /**
     * 热游排行
     */
    public List<HotGameBean> hot_game_list;
    public class HotGameBean{
        public String features;
        public String game_score;
        public String cover;
        public String icon;
        public String id;
        public String game_name;
        public String game_type_name;
        public String dow_num;
    }

    /**
     *开服速递
     */
    public List<NewServerBean> new_server_list;
    public class NewServerBean{
        public String server_name;
        public String game_name;
        public String features;
        public String cover;
        public String game_id;
        public String start_time;
    }

    /**
     * A flat list, unlike fl_recommend_list below, which is a single object.
     */
    public List<HomeBeanV3.Type21Bean> fl_recommend_list_1;
    public class Type21Bean{
       public String icon;
       public String game_id;
       public String game_name;
    }

    /**
     * A single object rather than a list, carrying download and package details for one game.
     */
    public FLRecommendBean fl_recommend_list;
    public class FLRecommendBean{
       public String down_url;
       public String game_name;
       public String features;
       public int xia_status;
       public String game_id;
       public String game_type_name;
       public String discount;
       public String game_score;
       public String pack_name;
       public String dow_num;
       public String icon;
    }

    /**
     * Also a single object; FuliBean adds list_img and lacks FLRecommendBean's game_type_name,
     * game_score and dow_num.
     */
    public FuliBean fl_list;
    public class FuliBean{
        public String down_url;
        public String game_name;
        public String features;
        public String discount;
        public int xia_status;
        public String game_id;
        public String pack_name;
        public String list_img;
        public String icon;
    }

    /**
     * A single object whose h5_game_url takes the place of the down_url that the download-style
     * classes carry.
     */
    public H5Bean h5_list;
    public class H5Bean{
        public String h5_game_url;
        public String game_name;
        public String features;
        public String icon;
        public String game_id;
        public String game_type_name;
        public String game_score;
        public String dow_num;
    }

    public List<H5RecommendBean> h5_recommend_list;
    public class H5RecommendBean{
        public String game_name;
        public String features;
        public String cover;
        public String game_id;
    }

    /**
     * 主题推荐
     */
    public List<SubjectBean> subject_list;
    public class SubjectBean{
        public String icon;
        public String game_name;
        public String id;
    }

    /**
     * A list of Type102H5 entries, each with its own h5_game_url and h5img.
     */
    public List<Type102H5> h5_data;
    public class Type102H5{
        public String h5_game_url;
        public String game_name;
        public String dow_num;
        public String h5img;
        public String game_id;
    }

    /**
     * 文章
     */
    public List<ArticleBean> article_list;
    public class ArticleBean{
        public String title;
        public String url;
        public String description;
        public String cover;
        public String id;
        public String create_time;
    }

    /**
     * A nested list whose outer list holds groups and whose inner lists hold that group's
     * Type104MBDS entries, so reading one takes two indexes: mbds.get(0).get(2) is the third entry
     * of the first group.
     */
    public List<List<Type104MBDS>> mbds;
    public class Type104MBDS{
        public String dow_num;
        public String icon;
        public String game_name;
        public String game_id;
        public String game_score;
        public List<TagData> tags;
        public String game_type_name;
    }

    /**
     * Each Type105WF carries int sort and sort_type with a sort_name, next to publicity type,
     * image and video strings.
     */
    public List<Type105WF> wf_data;
    public class Type105WF{
        public String dow_num;
        public String icon;
        public String game_name;
        public String game_id;
        public String game_score;
        public int sort;
        public String game_type_name;
        public String features;
        public String lable;
        public int sort_type;
        public String sort_name;
        public String list_img;
        public String publicity_type;
        public String publicity_img;
        public String publicity_video;
    }

    /**
     * Type112HDTJ has the same six String fields as ArticleBean but is a separate type, so values
     * move between them only by copying each field.
     */
    public List<Type112HDTJ> hdtj;
    public class Type112HDTJ{
        public String cover;
        public String title;
        public String id;
        public String description;
        public String create_time;
        public String url;
    }

    public List<Type111XFTJ> xftj;
    public class Type111XFTJ{
        public String game_name;
        public String server_name;
        public String start_time;
        public String icon;
        public String game_id;
    }

    /**
     * A single object grouping two lists, wanfa and game, whose element classes are declared
     * beside it at the outer level.
     */
    public  Type110RQTJ rqtj;
    public  class Type110RQTJ{
        public List<Type110Wanfa> wanfa;
        public List<Type110Game> game;
    }

    public class Type110Wanfa{
        public String type_name;
        public String wanfa_id;
    }

    public class Type110Game{
        public String features;
        public String game_name;
        public String game_score;
        public String icon;
        public String game_id;
        public String dow_num;
        public String game_type_name;
    }

    /**
     * A single object, not a list.
     */
    public Type103ZT zt2_data;
    public class Type103ZT{
        public String img_url;
        public String title;
        public String project_id;
    }

    /**
     * Nested like mbds: an outer list of groups whose inner lists hold Type101XBTJ entries.
     */
    public List<List<Type101XBTJ>> xbtj;
    public class Type101XBTJ{
        public String dow_num;
        public String icon;
        public String game_name;
        public String game_id;
        public String game_score;
        public String game_type_name;
        public String features;
        public String lable;
    }

    public List<Type113Hot> hottc;

    public class Type113Hot{
        public String type_name;
        public String id;
    }

    /**
     * Called by the adapter for each position and returns type unchanged, so the int stored in
     * type is the view type.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * type = 0 轮播图
     */
    public class BannerData{
        public String bind_type;
        public String url;
        public String game_name;
        public String data;
        public String bind_id;
    }

    /**
     * type = 1 推荐游戏
     */
    public class RecommendData{
        public String icon;
        public String game_name;
        public String id;
    }

    /**
     * TJBean pairs the download fields (down_url, pack_name, xia_status) with a recommend_img.
     */
    public TJBean tj_list;
    public class TJBean{
        public String icon;
        public String game_name;
        public String game_id;
        public String dow_num;
        public String features;
        public String game_score;
        public int xia_status;
        public String down_url;
        public String recommend_img;
        public String pack_name;
    }

    /**
     * TagData is used by both Type104MBDS and Bean, so a change to it affects both tag lists.
     */
    public class TagData {
        public String color;
        public String name;
    }

    /**
     * Bean holds is_rebate and has_rebate as ints alongside its tags list.
     */
    public Bean bt_list;
    public class Bean{
        public List<TagData> tags;
        public String game_name;
        public String game_id;
        public String features;
        public String game_score;
        public String icon;
        public String list_img;
        public int is_rebate;
        public int has_rebate;
    }

    public List<BtRecommentBean> bt_recommend_list;
    public class BtRecommentBean{
        public String game_name;
        public String list_img;
        public String game_id;
        public String features;
    }

    /**
     * DownloadBean has exactly the same eleven fields as FLRecommendBean but is a separate class,
     * so neither can be assigned to the other.
     */
    public DownloadBean down_rank_list;
    public class DownloadBean{
        public String down_url;
        public String game_name;
        public String features;
        public int xia_status;
        public String game_id;
        public String game_type_name;
        public String discount;
        public String game_score;
        public String pack_name;
        public String dow_num;
        public String icon;
    }

    /**
     * ArticleData keeps id as an int, whereas ArticleBean keeps it as a String.
     */
    public class ArticleData{
        public String description;
        public int id;
        public String cover;
        public String title;
        public String url;
    }


}
