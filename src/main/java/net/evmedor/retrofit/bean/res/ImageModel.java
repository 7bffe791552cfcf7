/*
 * A serializable holder of an image's width, height and path. getPath returns the path through
 * ApiClient.resolveUrl, not the resolveImageUrl used by other classes here, and the setter keeps
 * the raw path.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

import apiconfig.ApiClient;

public class ImageModel implements Serializable {

    private int Height;
    private String Path;
    private int Width;

    public int getHeight() {
        return Height;
    }

    public String getPath() {
        return ApiClient.resolveUrl(Path);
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
}
