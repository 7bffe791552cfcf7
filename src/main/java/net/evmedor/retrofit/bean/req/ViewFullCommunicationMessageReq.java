/*
 * Request for viewing the full content of a communication message. It names the record, the
 * viewer, the person viewed and the job, and is built with a check code.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class ViewFullCommunicationMessageReq extends BaseReq {

    /**
     * All four ids are ints that default to 0 when left unset, and no setter checks them.
     */
    private int criticalRecordId;
    /**
     * beViewedUserId and viewUserId are separate ids, so the same user can be given as both.
     */
    private int beViewedUserId;
    private int viewUserId;
    private int jobId;

    /**
     * Only setCheckCode is called here; setOS is not.
     */
    public ViewFullCommunicationMessageReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public int getBeViewedUserId() {
        return beViewedUserId;
    }

    public int getCriticalRecordId() {
        return criticalRecordId;
    }

    public int getJobId() {
        return jobId;
    }

    public int getViewUserId() {
        return viewUserId;
    }

    public void setBeViewedUserId(int beViewedUserId) {
        this.beViewedUserId = beViewedUserId;
    }

    public void setCriticalRecordId(int criticalRecordId) {
        this.criticalRecordId = criticalRecordId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public void setViewUserId(int viewUserId) {
        this.viewUserId = viewUserId;

    }
}
