/*
 * Stand-in for the Weibo SDK's text part of a post (io.github.sinaweibosdk:core, not served).
 */
package com.sina.weibo.sdk.api;

public class TextObject {

    public String text;
}
