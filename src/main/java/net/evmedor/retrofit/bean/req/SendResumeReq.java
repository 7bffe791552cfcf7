/*
 * Request bean that submits a résumé for a job: the check code comes at construction, then the
 * user id and the job id are set, each 0 if skipped.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 投递简历
 */
public class SendResumeReq extends BaseReq {

    private int userId;
    private int jobId;

    public SendResumeReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }
}
