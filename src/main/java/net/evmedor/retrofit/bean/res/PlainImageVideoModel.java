/*
 * Describes an image or video by width, height and path. Only the path getter does any work: it
 * picks between a local path and a resolved server URL.
 */
package net.evmedor.retrofit.bean.res;

import android.text.TextUtils;

import apiconfig.ApiClient;

public class PlainImageVideoModel {


    private int Height;
    private String Path;
    private int Width;
    //<editor-fold desc="getters">

    public String getPath() {
        // TextUtils.isEmpty catches null before startsWith is called. For example,
        // "/storage/emulated/0/a.jpg" comes back unchanged, while "img/a.jpg", "" or null all go
        // to ApiClient.resolveUrl.
        if (!TextUtils.isEmpty(Path) && Path.startsWith("/storage/emulated/")) {
            return Path;
        } else {
            return ApiClient.resolveUrl(Path);
        }

    }

    public int getHeight() {
        return Height;
    }

    public int getWidth() {
        return Width;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public void setPath(String path) {
        Path = path;
    }

    public void setWidth(int width) {
        Width = width;
    }

//</editor-fold>

}
