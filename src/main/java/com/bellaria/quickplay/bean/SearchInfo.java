/*
 * A search history row: an int id and a name.
 */
package com.bellaria.quickplay.bean;

/**
 * A search history entry, stored by SearchInfoDao in the SEARCH_INFO table (columns ID and NAME).
 */
public class SearchInfo {

    private int id;
    /**
     * Public as well as behind a getter and setter; both reach the same value.
     */
    public String name;

    /**
     * The no-argument form leaves id at 0 and name null.
     */
    public SearchInfo() {
    }

    public SearchInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
