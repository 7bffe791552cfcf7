/*
 * Pairs a record id with an update time, using plain accessors.
 */
package net.evmedor.retrofit.bean.res;

public class RecordIdUpdateTime {

    private int RecordId;

    /**
     * Kept as a long, so a large time value fits without the overflow an int would have.
     */
    private long UpdateTime;

    public int getRecordId() {
        return RecordId;
    }

    public long getUpdateTime() {
        return UpdateTime;
    }

    public void setRecordId(int recordId) {
        RecordId = recordId;
    }

    public void setUpdateTime(long updateTime) {
        UpdateTime = updateTime;
    }
}
