/*
 * Stand-in for the Weibo SDK's error report (io.github.sinaweibosdk:core, not served).
 */
package com.sina.weibo.sdk.common;

public class UiError {

    public final int errorCode;
    public final String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
