/*
 * Serializable bean holding only a public int response code.
 */
package com.bellaria.quickplay.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
    public int code;
}
