/*
 * Carries the rebate description text as a single string field.
 */
package com.bellaria.quickplay.bean;

public class RebateRuleBean {

    public String rebate_dec;
}
