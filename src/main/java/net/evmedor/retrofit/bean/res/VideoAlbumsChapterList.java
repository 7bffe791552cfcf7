/*
 * Summarises a chapter by id, name and video count, the form VideoAlbumsBrief keeps in its
 * ChapterList. Unlike VideoAlbumsChapter, it carries no section list.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 专辑章节列表
 */
public class VideoAlbumsChapterList {

    /**
     * 章节Id
     */
    private int ChapterId;

    /**
     * 章节Id
     */
    public int getChapterId() {
        return ChapterId;
    }

    /**
     * 章节Id
     */
    public void setChapterId(int value) {
        ChapterId = value;
    }

    //=====================================================================================

    /**
     * 章节名
     */
    private String ChapterName;

    /**
     * 章节名
     */
    public String getChapterName() {
        return ChapterName;
    }

    /**
     * 章节名
     */
    public void setChapterName(String value) {
        ChapterName = value;
    }

    //=====================================================================================

    /**
     * 视频数量
     */
    private int TotalVideos;

    /**
     * 视频数量
     */
    public int getTotalVideos() {
        // A count as sent, not checked against any list of videos.
        return TotalVideos;
    }

    /**
     * 视频数量
     */
    public void setTotalVideos(int value) {
        TotalVideos = value;
    }
}
