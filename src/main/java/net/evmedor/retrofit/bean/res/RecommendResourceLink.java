/*
 * Holds one recommended resource link, with its image, name, target URL, sort number, sales count
 * and size text. It also carries three fields that tie it to a module and to a check-more flag.
 * Only the image getter changes the stored value on the way out; every other accessor reads or
 * writes a field as is.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class RecommendResourceLink {

    //链接图片资源Url。
    private String ResourceImageUrl;
    //链接图片名称。
    private String ResourceName;
    //链接地址Url。
    private String UrlLink;
    //排序，数字小的在前。
    private int SN;
    // 销量。
    private int SaleCount;
    //文件大小描述。
    private String FileSizeDescribe;

    private int LinkId;

    /**
     * Read and written only through getModuleId and setModuleId, so code that refers to this value
     * by name should use those accessors rather than the m-prefixed field name.
     */
    private int mModuleId;

    /**
     * Read through isCheckMore and written through setCheckMore; it stays false until a caller
     * sets it.
     */
    private boolean isCheckMore;

    public String getFileSizeDescribe() {
        return FileSizeDescribe;
    }

    public int getLinkId() {
        return LinkId;
    }

    public int getModuleId() {
        return mModuleId;
    }

    /**
     * Passes the stored value through ApiClient.resolveImageUrl on every call, so what the setter
     * stored and what this returns can differ.
     */
    public String getResourceImageUrl() {
        return ApiClient.resolveImageUrl(ResourceImageUrl);
    }

    public String getResourceName() {
        return ResourceName;
    }

    public int getSN() {
        return SN;
    }

    public int getSaleCount() {
        return SaleCount;
    }

    public String getUrlLink() {
        return UrlLink;
    }

    public boolean isCheckMore() {
        return isCheckMore;
    }

    public void setCheckMore(boolean checkMore) {
        isCheckMore = checkMore;
    }

    public void setFileSizeDescribe(String fileSizeDescribe) {
        FileSizeDescribe = fileSizeDescribe;
    }

    public void setLinkId(int linkId) {
        LinkId = linkId;
    }

    public void setModuleId(int moduleId) {
        mModuleId = moduleId;
    }

    public void setResourceImageUrl(String resourceImageUrl) {
        ResourceImageUrl = resourceImageUrl;
    }

    public void setResourceName(String resourceName) {
        ResourceName = resourceName;
    }

    public void setSN(int SN) {
        this.SN = SN;
    }

    public void setSaleCount(int saleCount) {
        SaleCount = saleCount;
    }

    public void setUrlLink(String urlLink) {
        UrlLink = urlLink;
    }
}
