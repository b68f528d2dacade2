/*
 * Read-only holder for one of the user's own comments. Besides the id and the type that picks the
 * target, it carries display data: head image, time, grade, comment text, and a cover, title and
 * desc.
 */
package com.bellaria.quickplay.net.bean;

/**
 * One of the user's own comments. type "1" is a comment on a game (game_id); any other type
 * links to a web page (url).
 */
public class MyCommentBean {

    private String id;
    private String type;
    private String game_id;
    private String url;
    private String head_img;
    private String create_time;
    /**
     * The grade is a string; nothing here converts it to a number.
     */
    private String grade;
    private String comment;
    private String cover;
    private String title;
    private String desc;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getUrl() {
        return url;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGrade() {
        return grade;
    }

    public String getComment() {
        return comment;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
