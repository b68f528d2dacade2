/*
 * Stores a platform access token and its expire value behind plain getters and setters with no
 * checks, so a null token or a zero expire is stored as given.
 */
package com.bellaria.quickplay.bean;

/**
 * Description：平台 token 信息
 */

public class PlatformToken {
    private String access_token;
    private long expire;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }
}
