/*
 * The row model of a multi-type list; the adapter picks a layout from getItemType, which returns
 * the constructor's type.
 */
package com.bellaria.quickplay.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the gift centre lists: type 0 is a section title, 1 a gift and 2 the "more" footer.
 */
public class GiftCenterMenuBean implements MultiItemEntity {

    private int type;
    private String title;
    private GameGiftBean giftBean;

    /**
     * Title and footer rows use this form and leave giftBean null; gift rows use the other form
     * and leave title null.
     */
    public GiftCenterMenuBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public GiftCenterMenuBean(int type, GameGiftBean giftBean) {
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

    public GameGiftBean getGiftBean() {
        return giftBean;
    }
}
