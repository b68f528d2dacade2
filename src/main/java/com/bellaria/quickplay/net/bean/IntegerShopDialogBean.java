/*
 * Holds imgType, ptb and jf as public fields, set through the three-argument constructor, the only
 * one declared.
 */
package com.bellaria.quickplay.net.bean;

public class IntegerShopDialogBean {

    public int imgType;
    public String ptb;
    public String jf;

    public IntegerShopDialogBean(int imgType, String ptb, String jf) {
        this.imgType = imgType;
        this.ptb = ptb;
        this.jf = jf;
    }
}
