/*
 * Holds one page of a game's comments together with the game's overall score. Each ListBean is a
 * MultiItemEntity, so a multi-type list adapter picks its layout from getItemType. The like and
 * dislike counts and the vote status have setters, so a list can update a row in place after a
 * vote without reloading the page.
 */
package com.bellaria.quickplay.net.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A page of a game's comments with the game's overall score.
 */
public class GameDetailComment {

    private String score;
    private List<ListBean> list;

    public String getScore() {
        return score;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One comment. status is 0 (not voted), 1 (liked) or 2 (disliked). A reply carries the name
     * it answers in lastname and is shown as item type 2; any other comment is type 0.
     */
    public static class ListBean implements MultiItemEntity {

        private String id;
        private String account;
        private String nickname;
        private String head_img;
        private String comment;
        private String score;
        private String create_time;
        private String like_num;
        private String hate_num;
        /**
         * An int, so it reads 0 (not voted) until something sets it.
         */
        private int status;
        public String lastname;

        @Override
        public int getItemType() {
            // For example, lastname "abc" gives 2, while null or "" gives 0; no comment ever
            // yields 1.
            return lastname == null || lastname.isEmpty() ? 0 : 2;
        }

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getComment() {
            return comment;
        }

        public String getScore() {
            return score;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getLike_num() {
            return like_num;
        }

        /**
         * Counts are strings, so a caller that changes a vote must compute the new number itself
         * and write it back here.
         */
        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getHate_num() {
            return hate_num;
        }

        public void setHate_num(String hate_num) {
            this.hate_num = hate_num;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Set together with the matching count setter, so that the shown vote and the numbers
         * agree.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
