/*
 * Holds whether to show a customer-service button and its URL, defaulting to 0 and empty.
 */
package com.bellaria.quickplay.bean;

public class CustomerServerEntity {

    public int is_show_customer_service_btn = 0;

    public String customer_service_url = "";
}
