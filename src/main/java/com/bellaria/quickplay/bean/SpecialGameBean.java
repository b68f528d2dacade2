/*
 * Describes a game special with a title, image, note, share url and int type, plus
 * project_game_list of SubjectGame entries. Each SubjectGame carries its own images, download url,
 * package name, introduction and an int xia_status.
 */
package com.bellaria.quickplay.bean;

import java.util.List;

public class SpecialGameBean {
    public String title;
    public String pro_image;
    public List<SubjectGame> project_game_list;
    public String note;
    public String share_url;
    public int type;

    public class SubjectGame {
        public String id;
        public String icon;
        public String list_img;
        public String cover;
        public String relation_game_name;
        public String features;
        public String down_url;
        public String pack_name;
        public String introduction;
        public int xia_status;
    }
}
