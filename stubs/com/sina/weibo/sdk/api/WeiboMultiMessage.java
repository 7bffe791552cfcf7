/*
 * Stand-in for the Weibo SDK's post to share (io.github.sinaweibosdk:core, not served): its text,
 * picture and web-page card.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
