/*
 * Holds the int constants used as BindPhoneActivity's type, and the private constructor keeps it
 * from being created.
 */
package com.bellaria.quickplay.ui.login;

/**
 * How the user got to BindPhoneActivity, passed as its type.
 */
public final class LoginType {
    /** A WeChat/QQ sign-in that has just created an account; binds by token like SmsType.TYPE_REGISTER. */
    public static final int THIRD_REGISTER = 1;

    private LoginType() {
    }
}
