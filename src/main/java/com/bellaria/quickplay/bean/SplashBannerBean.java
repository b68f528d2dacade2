/*
 * Describes a splash banner whose identity rests only on update_time, so two banners with
 * different id or url but the same update_time count as one in sets, maps and equals checks.
 */
package com.bellaria.quickplay.bean;

public class SplashBannerBean {
    public int id;
    public String update_time;
    public String url;
    public String data;
    public String bind_type;
    public String bind_id;


    @Override
    public boolean equals(Object obj) {
        // banners are equal when their update_time values match
        if (obj instanceof SplashBannerBean) {
            String other = ((SplashBannerBean) obj).update_time;
            // Both values null counts as equal; one null and one non-null does not.
            return update_time == null ? other == null : update_time.equals(other);
        }
        // For any other type this falls through to Object.equals, which tests identity and so
        // returns false here.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Null maps to 0 and otherwise the string hash is used, which matches equals, so equal
        // banners share a hash.
        return update_time == null ? 0 : update_time.hashCode();
    }
}
