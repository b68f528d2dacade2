/*
 * Carries a share's title, description, link and icon as public string fields.
 */
package com.bellaria.quickplay.net.bean;

public class ShareBean {
    public String title;

    public String desc;

    public String url;

    /**
     * 作用：分享图标
     */
    public String logo;

    /**
     * Copies the four matching fields from the given AppShareBean; a null argument throws
     * NullPointerException.
     */
    public ShareBean(AppShareBean appShareBean) {
        url = appShareBean.url;
        title = appShareBean.title;
        desc = appShareBean.desc;
        logo = appShareBean.logo;
    }

    public ShareBean() {

    }
}
