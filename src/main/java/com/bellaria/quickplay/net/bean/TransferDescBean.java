/*
 * Read-only description of a service: a title, desc text, a url and the user's transfer_spot count
 * as a string.
 */
package com.bellaria.quickplay.net.bean;

/**
 * Description of the transfer or recycle-bin service, with the user's transfer points.
 */
public class TransferDescBean {

    private String title;
    private String desc;
    private String url;
    private String transfer_spot;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getTransfer_spot() {
        return transfer_spot;
    }
}
