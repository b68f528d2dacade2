/*
 * Groups an id with three separate openid strings.
 */
package com.bellaria.quickplay.bean;

public class BindListBean {

    public String id;
    public String openid;
    public String qq_openid;
    public String wb_openid;
}
