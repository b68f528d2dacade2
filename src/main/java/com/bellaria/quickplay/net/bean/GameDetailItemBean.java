/*
 * Parsed info page of one game detail. Tags, category names and article lists are public fields,
 * while screenshots, introduction and related games are read through getters. The nested types
 * describe one article, one coloured tag and one related game.
 */
package com.bellaria.quickplay.net.bean;

import java.util.List;

/**
 * The info page of a game detail: screenshots, introduction, up to two category names, tags,
 * activity and notice articles, and related games.
 */
public class GameDetailItemBean {

    /**
     * A plain array of category names; the limit of two in the class comment is not enforced here.
     */
    public String[] game_type_name;
    public List<TagBean> tags;
    public List<ArticleBean> activity_articles;
    public List<ArticleBean> notice_articles;
    private List<String> screenshot;
    private String introduction;
    private List<RecommendGamesBean> recommend_games;

    public List<String> getScreenshot() {
        return screenshot;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<RecommendGamesBean> getRecommend_games() {
        return recommend_games;
    }

    public static class ArticleBean {
        public String id;
        public String title;
        public String cover;
        public String create_time;
    }

    /**
     * color is a colour string for Color.parseColor; it may be empty.
     */
    public static class TagBean {
        public String name;
        public String color;
    }

    public static class RecommendGamesBean {

        /**
         * Game id of the related game, used as a string like the other ids.
         */
        private String id;
        private String relation_game_name;
        private String icon;
        /**
         * The download count as a string, exactly as sent.
         */
        private String dow_num;

        public String getId() {
            return id;
        }

        public String getRelation_game_name() {
            return relation_game_name;
        }

        public String getIcon() {
            return icon;
        }

        public String getDow_num() {
            return dow_num;
        }
    }
}
