/*
 * The row model of a multi-type gift list; getItemType gives type to the adapter, which picks the
 * row layout from it.
 */
package com.bellaria.quickplay.bean;

import com.bellaria.quickplay.net.bean.GameDetailGiftBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the gift list on the game detail page: type 0 is a section title, 1 a gift and 2 the
 * "more" footer. isNoDataMore is the footer's copy of the adapter's end-of-list flag.
 */
public class GiftBagMenuBean implements MultiItemEntity {

    private int type;
    private String title;
    private GameDetailGiftBean giftBean;
    public boolean isNoDataMore;

    /**
     * Used for title (0) and footer (2) rows; giftBean stays null.
     */
    public GiftBagMenuBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    /**
     * Used for gift rows (1); title stays null.
     */
    public GiftBagMenuBean(int type, GameDetailGiftBean giftBean) {
        this.type = type;
        this.giftBean = giftBean;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public GameDetailGiftBean getGiftBean() {
        return giftBean;
    }
}
