/*
 * Extends CourseData with viewing-trace data for one video: last visit and recent view strings, a
 * trace video name and id, a viewed percentage and a watch time, plus a flag marking an item as a
 * title. Every value is stored and returned unchanged, with no parsing, validation or conversion.
 */
package net.evmedor.retrofit.bean.res;

/**
 *  课堂 ClassroomVideoEntry
 */
public class ClassroomVideoEntryTrace extends CourseData{
    /**
     * The time values stay raw strings; nothing in this class parses or compares them.
     */
    private String LatestVisitTime;
    private String RecentlyView;
    private String TraceVideoName;
    private int VideoId;
    /**
     * Kept as received; no range is enforced, so readers cannot assume it lies in 0 to 1 or 0 to
     * 100.
     */
    private float ViewPercentage;
    private int WatchTime;
    /**
     * 判断是否是标题
     */
    private boolean isTitle;

    public String getLatestVisitTime() {
        return LatestVisitTime;
    }

    public void setLatestVisitTime(String latestVisitTime) {
        LatestVisitTime = latestVisitTime;
    }

    public String getRecentlyView() {
        return RecentlyView;
    }

    public void setRecentlyView(String recentlyView) {
        RecentlyView = recentlyView;
    }

    public String getTraceVideoName() {
        return TraceVideoName;
    }

    public void setTraceVideoName(String traceVideoName) {
        TraceVideoName = traceVideoName;
    }

    public int getVideoId() {
        return VideoId;
    }

    public void setVideoId(int videoId) {
        VideoId = videoId;
    }

    public float getViewPercentage() {
        return ViewPercentage;
    }

    public void setViewPercentage(float viewPercentage) {
        ViewPercentage = viewPercentage;
    }

    public int getWatchTime() {
        return WatchTime;
    }

    public void setWatchTime(int watchTime) {
        WatchTime = watchTime;
    }

    public boolean isTitle() {
        return isTitle;
    }

    /**
     * The setter is setIsTitle while the getter is isTitle(); both use the single boolean field
     * isTitle.
     */
    public void setIsTitle(boolean title) {
        isTitle = title;
    }
}
