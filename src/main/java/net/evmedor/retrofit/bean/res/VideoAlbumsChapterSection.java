/*
 * Describes one section of a chapter by id and name, with a separate title flag kept alongside
 * them.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 视频专辑章节中节
 */
public class VideoAlbumsChapterSection {

    /**
     * 节Id
     */
    private int EntryId;

    /**
     * 节Id
     */
    public int getEntryId() {
        return EntryId;
    }

    /**
     * 节Id
     */
    public void setEntryId(int value) {
        EntryId = value;
    }

    //=====================================================================================

    /**
     * 节名
     */
    private String SectionName;

    /**
     * 节名
     */
    public String getSectionName() {
        return SectionName;
    }

    /**
     * 节名
     */
    public void setSectionName(String value) {
        SectionName = value;
    }

    //=====================================================================================

    private boolean isTitle;

    /**
     * isTitle changes only through setTitle and defaults to false. setTitle takes a boolean and
     * leaves SectionName untouched.
     */
    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }
}
