/*
 * Holds one fixed recommendation entrance: its name, type code, index, main image, special tag
 * image and a skip-info string. Both image getters pass their stored values through
 * ApiClient.resolveImageUrl on each read, while every other getter returns its field unchanged.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class HomePageRecommendFixExtrance {

    private String EntranceName;
    private int ExtranceType;
    private String ImageUrl;
    private int Index;
    private String SepcialTagImageUrl;
    /**
     * Kept as a single string. This class stores it without parsing, so any structure inside is
     * left to whoever reads it.
     */
    private String SkipInfo; //跳转信息

    public String getEntranceName() {
        return EntranceName;
    }

    public int getExtranceType() {
        return ExtranceType;
    }

    public String getImageUrl() {
        return ApiClient.resolveImageUrl(ImageUrl);
    }

    public int getIndex() {
        return Index;
    }

    public String getSepcialTagImageUrl() {
        return ApiClient.resolveImageUrl(SepcialTagImageUrl);
    }

    public String getSkipInfo() {
        return SkipInfo;
    }

    public void setEntranceName(String EntranceName) {
        this.EntranceName = EntranceName;
    }

    public void setExtranceType(int ExtranceType) {
        this.ExtranceType = ExtranceType;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public void setIndex(int Index) {
        this.Index = Index;
    }

    public void setSepcialTagImageUrl(String SepcialTagImageUrl) {
        this.SepcialTagImageUrl = SepcialTagImageUrl;
    }

    public void setSkipInfo(String SkipInfo) {
        this.SkipInfo = SkipInfo;
    }
}
