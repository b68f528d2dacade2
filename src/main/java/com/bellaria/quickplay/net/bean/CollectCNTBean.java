/*
 * Holds a single public string field, null until assigned, with no accessors.
 */
package com.bellaria.quickplay.net.bean;

public class CollectCNTBean {

    /**
     * 收藏数量
     */

    public String collect_cnt;
}
