/*
 * Holds one advertisement's id, title, content, image and two integer type codes, with direct
 * accessors for everything except the image.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class Advertisement {

    private int AdvertisementId;
    private String Content;
    private int ContentType;
    private int DataType;
    private String Image;
    private String Title;

    public int getAdvertisementId() {
        return AdvertisementId;
    }

    public String getContent() {
        return Content;
    }

    public int getContentType() {
        return ContentType;
    }

    public int getDataType() {
        return DataType;
    }

    /**
     * Returns the stored value passed through ApiClient.resolveImageUrl rather than the raw
     * string, so getImage after setImage(x) need not return x; setImage stores the raw value
     * unchanged.
     */
    public String getImage() {
        return ApiClient.resolveImageUrl(Image);
    }

    public String getTitle() {
        return Title;
    }

    public void setAdvertisementId(int advertisementId) {
        AdvertisementId = advertisementId;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    public void setDataType(int dataType) {
        DataType = dataType;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
