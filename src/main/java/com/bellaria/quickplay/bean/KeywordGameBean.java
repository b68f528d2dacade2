/*
 * Wraps keyword matches, each with a game name and an int game id.
 */
package com.bellaria.quickplay.bean;

import java.util.List;

public class KeywordGameBean {

    public List<KeywordBean> list;

    public class KeywordBean{
        public String game_name;
        public int game_id;
    }
}
