/*
 * Holds one advertisement record: image size and address, a jump type and link, a display type, a
 * regular-ad flag, and start and end times kept as strings. Each getter returns its field
 * unchanged except getImageUrl, which passes the stored address through ApiClient.resolveImageUrl
 * on every read. The setters store raw values.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

/**
 * 广告信息
 */
public class HomePageADInfo {
    private int DataId;
    /**
     * A byte, so the jump type code ranges from -128 to 127. HomePageAdvertisingData keeps the
     * same kind of code as an int.
     */
    private byte DataType;//跳转类型
    private int DisplayType;
    private String EndTime;// 广告结束时间
    private int ImageHeight;//图片高度
    private String ImageUrl;//图片地址
    private int ImageWidth;//图片宽度
    private boolean IsNormal;//true为常规类型的广告
    private String JumpLink;//跳转链接
    private String StartTime;//广告开始时间

    public int getDataId() {
        return DataId;
    }

    public byte getDataType() {
        return DataType;
    }

    public int getDisplayType() {
        return DisplayType;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getImageHeight() {
        return ImageHeight;
    }

    public String getImageUrl() {
        // Returns the resolved form, not the raw field, so a value stored by setImageUrl comes
        // back only after passing through ApiClient.resolveImageUrl.
        return ApiClient.resolveImageUrl(ImageUrl);
    }

    public int getImageWidth() {
        return ImageWidth;
    }

    public String getJumpLink() {
        return JumpLink;
    }

    public String getStartTime() {
        return StartTime;
    }

    public boolean isNormal() {
        return IsNormal;
    }

    public void setDataId(int dataId) {
        DataId = dataId;
    }

    public void setDataType(byte dataType) {
        DataType = dataType;
    }

    public void setDisplayType(int displayType) {
        DisplayType = displayType;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setImageHeight(int imageHeight) {
        ImageHeight = imageHeight;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setImageWidth(int imageWidth) {
        ImageWidth = imageWidth;
    }

    public void setJumpLink(String jumpLink) {
        JumpLink = jumpLink;
    }

    public void setNormal(boolean normal) {
        IsNormal = normal;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }
}
