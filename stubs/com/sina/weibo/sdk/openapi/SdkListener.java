/*
 * Stand-in for the Weibo SDK's registration listener (io.github.sinaweibosdk:core, not served).
 */
package com.sina.weibo.sdk.openapi;

public interface SdkListener {

    void onInitSuccess();

    void onInitFailure(Exception e);
}
