/*
 * Wraps article search results, where each entry has a description, cover, title, URL, content and
 * creation time.
 */
package com.bellaria.quickplay.bean;

import java.util.List;

public class InformationSearchList {


    public List<InformationBean> list;

    public class InformationBean{
        public String description;
        public String cover;
        public String title;
        public String url;
        public String content;
        public String create_time;
    }
}
