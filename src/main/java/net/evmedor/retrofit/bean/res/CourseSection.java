/*
 * One course section: its id, its name, its chapter list, and two view state values, a selected
 * index and an expanded flag.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class CourseSection {
    private int SectionId;
    private String SectionName;
    private List<CourseChapter> CourseChapter;
    /**
     * Starts at -1 and changes only through setVideoSelectIndex.
     */
    private int mVideoSelectIndex = -1; //该节中，任意章选中的索引
    /**
     * Stays false until setExpend is called.
     */
    private boolean isExpend;

    public List<CourseChapter> getCourseChapter() {
        return CourseChapter;
    }

    public int getSectionId() {
        return SectionId;
    }

    public String getSectionName() {
        return SectionName;
    }

    public int getVideoSelectIndex() {
        return mVideoSelectIndex;
    }

    public boolean isExpend() {
        return isExpend;
    }

    public void setCourseChapter(List<net.evmedor.retrofit.bean.res.CourseChapter> courseChapter) {
        CourseChapter = courseChapter;
    }

    public void setExpend(boolean expend) {
        isExpend = expend;
    }

    public void setSectionId(int sectionId) {
        SectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    public void setVideoSelectIndex(int videoSelectIndex) {
        mVideoSelectIndex = videoSelectIndex;
    }
}
