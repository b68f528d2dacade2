/*
 * Holds identity check data: two int statuses, age_status and status, plus real_name and idcard
 * strings.
 */
package com.bellaria.quickplay.bean;

public class UserIdentifyBean {

    public int age_status;
    public int status;
    public String real_name;
    public String idcard;
}
