/*
 * Wraps search results as a list of games, each with a name, icon, id, score, type name and
 * download count.
 */
package com.bellaria.quickplay.bean;

import java.util.List;

public class HomeSearchBean {

    public List<HomeSearchData> list;

    public class HomeSearchData{
        public String game_name;
        public String icon;
        public String game_id;
        public String game_score;
        public String game_type_name;
        public String dow_num;
    }
}
