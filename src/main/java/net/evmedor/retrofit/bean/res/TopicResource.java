/*
 * Describes one downloadable resource: title, link, order, and a size given both as a number with
 * a units byte and as ready-made text. Values are stored as set; only getLinkUrl transforms on
 * read.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

import apiconfig.ApiClient;

public class TopicResource implements Serializable {
    private float FileSize;
    private String FileSizeStr;//如 183.23MB
    private String LinkUrl;
    private int OrderId;
    private String Title;
    private byte Units;

    public float getFileSize() {
        return FileSize;
    }

    public String getFileSizeStr() {
        return FileSizeStr;
    }

    /**
     * Resolves on every call through ApiClient.resolveImageUrl, so the result can differ from the
     * raw value passed to setLinkUrl.
     */
    public String getLinkUrl() {
        return ApiClient.resolveImageUrl(LinkUrl);
    }

    public int getOrderId() {
        return OrderId;
    }

    public String getTitle() {
        return Title;
    }

    public byte getUnits() {
        return Units;
    }

    public void setFileSize(float fileSize) {
        FileSize = fileSize;
    }

    public void setFileSizeStr(String fileSizeStr) {
        FileSizeStr = fileSizeStr;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUnits(byte units) {
        Units = units;
    }
}
