/*
 * A news entry adding a creation time, a video flag and a visit count to the fields inherited from
 * IdThumbTitleN.
 */
package net.evmedor.retrofit.bean.res;

public class News extends IdThumbTitleN {

    private String CreationTime;

    private Boolean IsContainVideo;

    private int VisitNum;

    public String getCreationTime() {
        // Null becomes an empty string, so callers can display or compare it without a null check.
        return CreationTime == null ? "" : CreationTime;
    }

    /**
     * Boxed Boolean: this returns null when unset, and unboxing that into a boolean throws
     * NullPointerException.
     */
    public Boolean getIsContainVideo() {
        return IsContainVideo;
    }

    public int getVisitNum() {
        return VisitNum;
    }

    public void setCreationTime(String CreationTime) {
        this.CreationTime = CreationTime;
    }

    public void setIsContainVideo(Boolean IsContainVideo) {
        this.IsContainVideo = IsContainVideo;
    }

    public void setVisitNum(int VisitNum) {
        this.VisitNum = VisitNum;
    }
}
