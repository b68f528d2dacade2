/*
 * One page of a game's strategy articles; each item holds a tag, title, time, short description
 * and a url, all read-only.
 */
package com.bellaria.quickplay.net.bean;

import java.util.List;

/**
 * A page of a game's strategy articles.
 */
public class GameStrategyBean {

    private List<StrategyItemBean> data;

    public List<StrategyItemBean> getData() {
        return data;
    }

    /**
     * Read-only item: every field is a string, the time included, and nothing here parses it.
     */
    public static class StrategyItemBean {

        private String tag;
        private String title;
        private String create_time;
        private String description;
        private String url;

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }
    }
}
