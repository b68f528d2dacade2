/*
 * A generic holder that answers are read into; the caller's T types the data.
 */
package com.bellaria.quickplay.base;

import java.io.Serializable;

/**
 * The envelope of every API answer: {"code":200,"msg":...,"data":...}. 200 is success; 1032 asks
 * the user to log in again.
 */
public class BaseResult<T> implements Serializable {
    /**
     * Stays 0 when the answer has no code field.
     */
    private int code;
    private String msg;
    /**
     * Has no setter, so only reflection, such as a JSON parser, fills it. Serializing the result
     * also needs T to be Serializable.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }
}
