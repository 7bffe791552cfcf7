/*
 * Extends News with the article body, a data id, an image path and whether the current user has
 * collected the item.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class DetailedNews extends News {
    private String Data;//文章内容
    private int DataId;//咨询编号
    private String Image;
    private boolean IsCollected; //是否已被当前用户收藏

    public String getData() {
        return Data;
    }

    public int getDataId() {
        return DataId;
    }

    /**
     * Resolves the stored path through ApiClient.resolveImageUrl on every call; setImage stores
     * the path raw.
     */
    public String getImage() {
        return ApiClient.resolveImageUrl(Image);
    }

    public boolean isCollected() {
        return IsCollected;
    }

    public void setCollected(boolean collected) {
        IsCollected = collected;
    }

    public void setData(String data) {
        Data = data;
    }

    public void setDataId(int dateId) {
        DataId = dateId;
    }

    public void setImage(String image) {
        Image = image;
    }
}
