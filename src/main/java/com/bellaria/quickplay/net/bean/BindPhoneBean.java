/*
 * Serializable holder of four public strings, so instances can pass through Java serialization.
 */
package com.bellaria.quickplay.net.bean;

import java.io.Serializable;

public class BindPhoneBean implements Serializable {

    public String token;
    public String account;
    public String nickName;
    public String phone;

}
