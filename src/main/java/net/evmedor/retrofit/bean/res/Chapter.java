/*
 * Describes one chapter by its id, name, an int SN and the list of CourseDataInChapter entries
 * inside it.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class Chapter {

    private int ChapterId;
    private String ChapterName;
    private List<CourseDataInChapter> Entries;
    private int SN;

    public int getChapterId() {
        return ChapterId;
    }

    public void setChapterId(int chapterId) {
        ChapterId = chapterId;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }

    public List<CourseDataInChapter> getEntries() {
        return Entries;
    }

    public void setEntries(List<CourseDataInChapter> entries) {
        Entries = entries;
    }

    public int getSN() {
        return SN;
    }

    /**
     * The parameter has the same name as the field, so this.SN is needed; without it the
     * assignment would write the parameter to itself and the field would stay 0.
     */
    public void setSN(int SN) {
        this.SN = SN;
    }
}
