/*
 * Keeps only the resultStatus entry of a payment result map.
 */
package com.bellaria.quickplay.net.bean;

import java.util.Map;

/**
 * The result map of an Alipay payment. resultStatus "9000" means the payment succeeded.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // A map without that key leaves the field null; a null map throws NullPointerException.
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
