/*
 * Holds two gift lists, both starting empty, plus a received count kept as a String.
 */
package com.bellaria.quickplay.bean;

import java.util.ArrayList;
import java.util.List;

public class GiftListBean {

    public List<GameGiftBean> list = new ArrayList<>();// 扭蛋礼包
    public List<GameGiftBean> normal_list = new ArrayList<>();// 普通礼包
    public String recive_num;
}
