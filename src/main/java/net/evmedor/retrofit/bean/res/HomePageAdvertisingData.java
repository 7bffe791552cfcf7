/*
 * Holds a home-page advertisement's jump type, image size, image address and jump link as plain
 * fields, each getter returning exactly what its setter stored.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 首页 广告
 */

public class HomePageAdvertisingData {

    private int DataType;
    private int ImageHeight;
    private String ImageUrl;
    private int ImageWidth;
    private String JumpLink;

    public int getDataType() {
        return DataType;
    }

    public int getImageHeight() {
        return ImageHeight;
    }

    /**
     * Unlike HomePageADInfo, the address is returned raw, without ApiClient.resolveImageUrl, so
     * callers get it as stored, or null if it was never set.
     */
    public String getImageUrl() {
        return ImageUrl;
    }

    public int getImageWidth() {
        return ImageWidth;
    }

    public String getJumpLink() {
        return JumpLink;
    }

    public void setDataType(int DataType) {
        this.DataType = DataType;
    }

    public void setImageHeight(int ImageHeight) {
        this.ImageHeight = ImageHeight;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public void setImageWidth(int ImageWidth) {
        this.ImageWidth = ImageWidth;
    }

    public void setJumpLink(String JumpLink) {
        this.JumpLink = JumpLink;
    }
}
