/*
 * Holds brief job data: company, job name, release time, work location, job id and the publisher's
 * user id. Each string getter returns an empty string in place of null, and JobDetail, which
 * extends this class, follows the same rule, so callers never receive null strings from them.
 * Numbers default to 0.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 精简招聘信息
 */
public class Job {

    private String CompanyName;//公司名
    private int JobId;//职位Id
    private String JobName;//职位
    private String ReleaseTime;//发布时间
    private int UserId;//职位的发布者Id
    private String WorkLoaction;//工作地点

    public String getCompanyName() {
        return CompanyName == null ? "" : CompanyName;
    }

    public int getJobId() {
        return JobId;
    }

    public String getJobName() {
        return JobName == null ? "" : JobName;
    }

    public String getReleaseTime() {
        // The release time is a raw string, returned as stored except that null becomes empty.
        return ReleaseTime == null ? "" : ReleaseTime;
    }

    public int getUserId() {
        return UserId;
    }

    public String getWorkLoaction() {
        return WorkLoaction == null ? "" : WorkLoaction;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public void setJobId(int JobId) {
        this.JobId = JobId;
    }

    public void setJobName(String JobName) {
        this.JobName = JobName;
    }

    public void setReleaseTime(String ReleaseTime) {
        this.ReleaseTime = ReleaseTime;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public void setWorkLoaction(String WorkLoaction) {
        this.WorkLoaction = WorkLoaction;
    }
}
