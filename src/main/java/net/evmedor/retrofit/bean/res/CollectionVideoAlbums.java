/*
 * Adds to VideoAlbumsBase the data for an album shown in a collection: a long ranking, the chapter
 * and entry numbers recently viewed, and a viewed percentage. All four are stored and returned
 * unchanged.
 */
package net.evmedor.retrofit.bean.res;

public class CollectionVideoAlbums extends VideoAlbumsBase {
    private long Ranking;
    private int RecentlyViewChapterNum;
    private int RecentlyViewEntrieNum;
    /**
     * Stored as received; nothing bounds it, so display code must handle out-of-range values
     * itself.
     */
    private float ViewPercentage;

    public long getRanking() {
        return Ranking;
    }

    public void setRanking(long ranking) {
        Ranking = ranking;
    }

    public int getRecentlyViewChapterNum() {
        return RecentlyViewChapterNum;
    }

    public void setRecentlyViewChapterNum(int recentlyViewChapterNum) {
        RecentlyViewChapterNum = recentlyViewChapterNum;
    }

    public int getRecentlyViewEntrieNum() {
        return RecentlyViewEntrieNum;
    }

    public void setRecentlyViewEntrieNum(int recentlyViewEntrieNum) {
        RecentlyViewEntrieNum = recentlyViewEntrieNum;
    }

    public float getViewPercentage() {
        return ViewPercentage;
    }

    public void setViewPercentage(float viewPercentage) {
        ViewPercentage = viewPercentage;
    }
}
