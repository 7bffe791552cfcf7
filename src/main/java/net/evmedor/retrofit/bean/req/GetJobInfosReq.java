/*
 * Request bean for a job's details, keyed by user id and job id; each stays 0 until its setter
 * runs.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取职位详情
 */
public class GetJobInfosReq extends BaseReq {

    private int userId;
    private int jobId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }
}
