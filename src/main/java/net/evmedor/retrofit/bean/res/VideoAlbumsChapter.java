/*
 * Describes one chapter of a video album: its id, name and ordering number, plus the list of
 * VideoAlbumsChapterSection entries it contains. The list is held by reference, so edits through
 * getEntries change this chapter.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

/**
 * 视频专辑章节
 */
public class VideoAlbumsChapter {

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
     * 章节名称
     */
    private String ChapterName;

    /**
     * 章节名称
     */
    public String getChapterName() {
        return ChapterName;
    }

    /**
     * 章节名称
     */
    public void setChapterName(String value) {
        ChapterName = value;
    }

    //=====================================================================================

    /**
     * 章节中节列表
     */
    private List<VideoAlbumsChapterSection> Entries;

    /**
     * 章节中节列表
     */
    public List<VideoAlbumsChapterSection> getEntries() {
        return Entries;
    }

    /**
     * 章节中节列表
     */
    public void setEntries(List<VideoAlbumsChapterSection> value) {
        // Replaces the whole list. A null is stored as given.
        Entries = value;
    }

    //=====================================================================================

    /**
     * 排序号
     */
    private int SN;

    /**
     * 排序号
     */
    public int getSN() {
        // SN gives the sort order, but this class does not sort Entries by it.
        return SN;
    }

    /**
     * 排序号
     */
    public void setSN(int value) {
        SN = value;
    }
}
