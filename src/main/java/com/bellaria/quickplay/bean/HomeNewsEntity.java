/*
 * Holds one article entry: its title, URL, id, cover and description.
 */
package com.bellaria.quickplay.bean;

public class HomeNewsEntity {

    public String title;
    public String url;
    public String id;
    public String cover;
    public String description;
}
