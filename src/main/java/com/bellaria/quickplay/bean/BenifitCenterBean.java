/*
 * Holds coin balances, a help post id and a prize list, where each prize is a name and an image.
 */
package com.bellaria.quickplay.bean;

import java.util.List;

public class BenifitCenterBean {

    public int user_h_coin;
    public int h_coin;
    public int help_post_id;
    public List<PrizeBean> prize_list;

    public class PrizeBean{
        public String name;
        public String img;
    }
}
