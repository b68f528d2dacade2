/*
 * Holds rebate_ratio and kf_qq strings, both starting as empty strings rather than null.
 */
package com.bellaria.quickplay.bean;

public class NoLoginInfo {
    public String rebate_ratio = "";
    public String kf_qq = "";
}
