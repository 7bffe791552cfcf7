/*
 * Wraps one search entry, which can hold a course section or a video album, together with a list
 * type, a ranking and a show-more flag. Nothing here ensures that the held object matches
 * ListType.
 */
package net.evmedor.retrofit.bean.res;

public class SearchVideoEntries {

    /**
     * Returned as stored; this class never reads it to choose between CourseSection and
     * VideoAlbum.
     */
    private int ListType;
    private CourseData CourseSection;
    private SearchVideoAlbums VideoAlbum;
    private long Ranking;
    /**
     * A flag for the client's display, read through isNeedShowCheckMore; it starts false.
     */
    private boolean needShowCheckMore;

    public boolean isNeedShowCheckMore() {
        return needShowCheckMore;
    }

    public void setNeedShowCheckMore(boolean needShowCheckMore) {
        this.needShowCheckMore = needShowCheckMore;
    }

    public int getListType() {
        return ListType;
    }

    public CourseData getCourseSection() {
        return CourseSection;
    }

    public SearchVideoAlbums getVideoAlbum() {
        return VideoAlbum;
    }

    public long getRanking() {
        return Ranking;
    }

    public void setListType(int listType) {
        ListType = listType;
    }

    public void setCourseSection(CourseData courseSection) {
        CourseSection = courseSection;
    }

    public void setVideoAlbum(SearchVideoAlbums videoAlbum) {
        VideoAlbum = videoAlbum;
    }

    public void setRanking(long ranking) {
        Ranking = ranking;
    }
}
