/*
 * Plain holder with a getter and a setter per column; nothing here checks the values against each
 * other.
 */
package model;

/**
 * Watch progress of one course video: a row of the videowatchinfo table. timeSegment holds the
 * watched ranges as start, end pairs.
 */
public class VideoWatchInfo {

    private int entryId;
    private int videoId;
    private int watchTime;
    private int currentWatchTimeLength;
    /**
     * Even indices are starts and odd ones ends: {0, 30, 60, 90} holds two ranges, 0 to 30 and 60
     * to 90.
     */
    private int[] timeSegment;

    public int getEntryId() {
        return entryId;
    }

    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(int watchTime) {
        this.watchTime = watchTime;
    }

    public int getCurrentWatchTimeLength() {
        return currentWatchTimeLength;
    }

    public void setCurrentWatchTimeLength(int currentWatchTimeLength) {
        this.currentWatchTimeLength = currentWatchTimeLength;
    }

    /**
     * Returns the array itself, so changing its elements changes this object.
     */
    public int[] getTimeSegment() {
        return timeSegment;
    }

    /**
     * Stores the given array, not a copy.
     */
    public void setTimeSegment(int[] timeSegment) {
        this.timeSegment = timeSegment;
    }
}
