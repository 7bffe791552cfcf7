/*
 * Work bean whose content getter resolves the stored Content into an address chosen by
 * ContentType. Title, WorkId and ContentType are plain fields.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class Works {
    private String Content;
    /**
     * 内容类型
     */
    private byte ContentType;
    private String Title;
    private int WorkId;

    /**
     * The setter stores Content raw; each get resolves it again. Type 0 (the default) uses
     * resolveUrl and any other type uses resolveImageUrl, so content "/w/1.jpg" with type 1
     * becomes defaultBaseUrl + "w/1.jpg".
     */
    public String getContent() {
        if (ContentType == 0) {
            return ApiClient.resolveUrl(Content);
        }else {
            return ApiClient.resolveImageUrl(Content);
        }
    }

    public byte getContentType() {
        return ContentType;
    }

    public String getTitle() {
        return Title;
    }

    public int getWorkId() {
        return WorkId;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setContentType(byte contentType) {
        ContentType = contentType;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setWorkId(int workId) {
        WorkId = workId;
    }
}
