/*
 * An article record with getters only, so its fields come from parsed data. getItemType returns
 * type for a multi-type list adapter.
 */
package com.bellaria.quickplay.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A news or activity article. type picks the list layout: 0 shows a large cover, any other
 * value a small one beside the text.
 */
public class InformationBean implements MultiItemEntity {

    private String id;
    /**
     * Stays 0 when the data has no type, which gives the large-cover layout.
     */
    private int type;
    private String title;
    private String description;
    private String cover;
    private String url;
    /**
     * Kept as the string it arrives as; nothing here parses it.
     */
    private String create_time;

    @Override
    public int getItemType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    public String getCreate_time() {
        return create_time;
    }
}
