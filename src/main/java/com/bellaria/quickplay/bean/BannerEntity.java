/*
 * Carries one banner's image URL, bound data, bind type and bind id.
 */
package com.bellaria.quickplay.bean;

public class BannerEntity {

    public String url;
    public String data;
    public String bind_type;
    public String bind_id;

}
