/*
 * Wraps a list of games that have gifts, each with a name, id, icon and download count.
 */
package com.bellaria.quickplay.bean;

import java.util.List;

public class GiftGameListBean {

    public List<GiftGameBean> list;

    public class GiftGameBean {
        public String game_name;
        public String game_id;
        public String icon;
        public String dow_num;
    }
}
