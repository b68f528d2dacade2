/*
 * Holds one comment with its author, counts and like state, plus a page number and a list of
 * second-level replies in sec_comment.
 */
package com.bellaria.quickplay.bean;

import java.util.List;

public class CommentDetailBean {

    public String nickname;
    public String like_num;
    public String account;
    public String comment;
    public String comment_num;
    public String create_time;
    public String comment_pid;
    public String head_img;
    /**
     * rep_del is an int here, while SecondComment keeps rep_del as a String, so each is compared
     * in its own type.
     */
    public int rep_del;
    public String is_delete;
    public String id;

    public int is_like;

    public String post_id;
    public int page_num;
    public List<SecondComment> sec_comment;


    /**
     * Non-static inner class, so creating one needs an enclosing CommentDetailBean instance.
     */
    public class SecondComment{

        public String nickname;

        public String like_num;

        public String account;

        public String comment;

        public String comment_num;

        public String create_time;

        public String id;

        public String head_img;

        public String comment_pid;

        public String level;

        public String status;

        public String lastname;

        public String is_delete;

        public int is_like;

        public String rep_del;

    }
}
