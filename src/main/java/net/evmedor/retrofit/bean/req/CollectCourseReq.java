/*
 * Carries a course collect toggle: the entry id, a boolean flag and the user id. The constructor
 * passes the caller's check code to the inherited setCheckCode.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class CollectCourseReq extends BaseReq {

    private int entryId;
    /**
     * The flag is read through isCollect and written through setCollect, and it starts false.
     */
    private boolean isCollect;
    private int userId;

    public CollectCourseReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
    }

    public int getEntryId() {
        return entryId;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
