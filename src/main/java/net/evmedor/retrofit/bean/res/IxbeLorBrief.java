/*
 * Adds list-level data to an IxbeLor message: company and job names, the job seeker's head image,
 * the last communicator's nickname and a message count. Its own fields are private, so subclasses
 * must go through the getters. getJobSeekerHeadImg resolves its stored value through
 * ApiClient.resolveImageUrl on each read.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

/**
 * 简要沟通信息
 */
public class IxbeLorBrief extends IxbeLor {

    private String CompanyName;
    private String JobName;//职位名称
    private String JobSeekerHeadImg;
    private String LastCommNickName;
    /**
     * A long, so counts beyond the int range are held without overflow.
     */
    private long MsgCount;

    public String getCompanyName() {
        return CompanyName;
    }

    public String getJobName() {
        return JobName;
    }

    public String getJobSeekerHeadImg() {
        return ApiClient.resolveImageUrl(JobSeekerHeadImg);
    }

    public String getLastCommNickName() {
        return LastCommNickName;
    }

    public long getMsgCount() {
        return MsgCount;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public void setJobSeekerHeadImg(String jobSeekerHeadImg) {
        JobSeekerHeadImg = jobSeekerHeadImg;
    }

    public void setLastCommNickName(String lastCommNickName) {
        LastCommNickName = lastCommNickName;
    }

    public void setMsgCount(long msgCount) {
        MsgCount = msgCount;
    }
}
