/*
 * Holds a search's total count and its gift list, which starts empty.
 */
package com.bellaria.quickplay.bean;

import java.util.ArrayList;
import java.util.List;

public class GiftSearchBean {

    public String total_num;
    public List<GameGiftBean> list = new ArrayList<>();
}
