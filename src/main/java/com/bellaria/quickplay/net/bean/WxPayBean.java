/*
 * Holds payment parameters (app and partner ids, prepay id, nonce, timestamp and signature) plus
 * status, message, URL and method fields, all as public strings.
 */
package com.bellaria.quickplay.net.bean;

public class WxPayBean {

    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;

    public String status;
    public String cal_url;
    /**
     * 返回状态描述
     */
    public String return_msg;
    public String mweb_url;
    public String pay_way;
    public String pay_method;


}
