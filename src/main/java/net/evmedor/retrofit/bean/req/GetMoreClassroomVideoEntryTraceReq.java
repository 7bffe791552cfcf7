/*
 * Carries a visit-time cursor, a count and a user id; it does not extend BaseReq, so it has no
 * check code.
 */
package net.evmedor.retrofit.bean.req;

public class GetMoreClassroomVideoEntryTraceReq {
    /**
     * Defaults to a fixed timestamp string until setLatestVisitTime replaces it.
     */
    private String LatestVisitTime = "2099-12-31 23:59:59";
    private int count;
    private int userId;

    public int getCount() {
        return count;
    }

    public String getLatestVisitTime() {
        return LatestVisitTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLatestVisitTime(String latestVisitTime) {
        LatestVisitTime = latestVisitTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
