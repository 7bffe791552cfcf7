/*
 * Stand-in for the Weibo SDK's picture part of a post (io.github.sinaweibosdk:core, not served).
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    public Bitmap image;

    public void setImageData(Bitmap bitmap) {
        this.image = bitmap;
    }
}
