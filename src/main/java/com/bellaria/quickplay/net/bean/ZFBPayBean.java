/*
 * Holds a payment response's status, messages, URL, order info, signature and method as public
 * strings.
 */
package com.bellaria.quickplay.net.bean;

public class ZFBPayBean {
    public String status;

    /**
     * 返回状态描述
     */
    public String return_msg;

    public String mweb_url;

    public String orderInfo;

    public String order_sign;


    public String pay_method;
    public String msg;
}
