/*
 * Holds one video album from a search result, with its id, name, banner, description, visit count
 * and chapter list. Only the banner getter changes the stored value, passing it through
 * ApiClient.resolveImageUrl.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

import apiconfig.ApiClient;

public class SearchVideoAlbums {

    private int AlbumsId;
    private String AlbumsName;
    private String BannerImgUrl;
    private String Description;
    private int VisitNum;
    /**
     * Null until setChapter is called; getChapter returns this same list reference, so the caller
     * shares it with the album.
     */
    private List<VideoAlbumsChapter> Chapter;

    public int getAlbumsId() {
        return AlbumsId;
    }

    public String getAlbumsName() {
        return AlbumsName;
    }

    /**
     * Resolves the stored banner path on each call rather than caching the result.
     */
    public String getBannerImgUrl() {
        return ApiClient.resolveImageUrl(BannerImgUrl);
    }

    public String getDescription() {
        return Description;
    }

    public int getVisitNum() {
        return VisitNum;
    }

    public void setAlbumsId(int albumsId) {
        AlbumsId = albumsId;
    }

    public void setAlbumsName(String albumsName) {
        AlbumsName = albumsName;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        BannerImgUrl = bannerImgUrl;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setVisitNum(int visitNum) {
        VisitNum = visitNum;
    }

    public void setChapter(List<VideoAlbumsChapter> chapter) {
        Chapter = chapter;
    }

    public List<VideoAlbumsChapter> getChapter() {
        return Chapter;
    }
}
