package com.alipay.sdk.util;

/**
 * Stand-in for the Alipay SDK's H5 pay result (see PayTask): the page to load after an H5 payment.
 */
public class H5PayResultModel {
    private String resultCode;
    private String returnUrl;

    public String getResultCode() {
        return resultCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
