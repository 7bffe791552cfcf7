/*
 * Stand-in for the Weibo SDK's web-page card of a post (io.github.sinaweibosdk:core, not served).
 */
package com.sina.weibo.sdk.api;

public class WebpageObject {

    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
    public String actionUrl;
    public String defaultText;
}
