/*
 * Local SMS purpose codes that SmsCodePresenter maps to server type strings.
 */
package com.bellaria.quickplay.ui.login;

public class SmsType {
    public static int TYPE_RESET_PASSWORD = 0;
    public static int TYPE_REGISTER = 1;
    public static int TYPE_BIND_PHONE = 2;
}
