/*
 * Holds a post's comment page: top-level comments, each with a children list of replies, plus
 * AllpostNum with like and comment counts and an int like_status.
 */
package com.bellaria.quickplay.bean;

import java.util.List;

public class InvitationCommentBean {

    public List<Comment> list;
    public Num AllpostNum;

    public class Comment{
        public int is_like;
        public String id;
        public String comment_pid;
        public String nickname;
        public String like_num;
        public String account;
        public String comment;
        public String create_time;
        public String comment_num;
        public String head_img;
        public int level;
        /**
         * level and status are ints here and in Children, unlike CommentDetailBean.SecondComment,
         * where they are Strings.
         */
        public int status;
        public String is_delete;
        public int rep_del;

        public List<Children> children;
    }

    public class Children{
        public String id;
        public String like_num;
        public String account;
        public String comment;
        public String create_time;
        public String nickname;
        public String head_img;
        public String comment_pid;
        public int level;
        public int status;
        /**
         * Only replies carry lastname; a top-level Comment has none.
         */
        public String lastname;
        public String is_delete;
        public int rep_del;
    }

    public class Num{
        public String like_num;
        public int like_status;
        public String comment_num;
    }
}
