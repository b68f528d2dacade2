package com.bellaria.quickplay.bean;

/**
 * Same banner fields as NewHomeBean.BannerData, plus id and update_time.
 */
public class SplashBannerBean {
    public int id;
    public String update_time;
    public String url;
    public String data;
    public String bind_type;
    public String bind_id;


    @Override
    public boolean equals(Object obj) {
        // the update_time comparison result is not used; identity equality applies
        if (obj instanceof SplashBannerBean)
            ((SplashBannerBean) obj).update_time.equals(update_time);
        return super.equals(obj);
    }
}
