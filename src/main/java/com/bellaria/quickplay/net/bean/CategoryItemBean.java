/*
 * Holder for one category: id and type_name come from the server's answer, and the client keeps
 * its own flags next to them.
 */
package com.bellaria.quickplay.net.bean;

/**
 * A category of the category menus. selected and isRecommend are set on the client, not sent
 * by the server.
 */
public class CategoryItemBean {

    private String id;
    private String type_name;
    /**
     * Defaults to false, so a freshly parsed list starts with nothing selected.
     */
    private boolean selected;
    public int isRecommend;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
