/*
 * Holds a short job summary: company, job name, monthly wage as a string, job id and a head
 * portrait address. Only getHeadPortrait transforms its value, through ApiClient.resolveImageUrl.
 * The other getters return stored values, so unset strings come back null, unlike in Job.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

/**
 * 简要职位信息
 */
public class JobBriefly {

    private String CompanyName; //公司名
    private String HeadPortrait; //用戶头像
    private int JobId;//职位Id
    private String JobName;//职位名
    /**
     * Kept as text, so the wage is returned as delivered and is not parsed as a number.
     */
    private String MonthlyWages;//月薪

    public String getCompanyName() {
        return CompanyName;
    }

    public String getHeadPortrait() {
        return ApiClient.resolveImageUrl(HeadPortrait);
    }

    public int getJobId() {
        return JobId;
    }

    public String getJobName() {
        return JobName;
    }

    public String getMonthlyWages() {
        return MonthlyWages;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setHeadPortrait(String headPortrait) {
        HeadPortrait = headPortrait;
    }

    public void setJobId(int jobId) {
        JobId = jobId;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public void setMonthlyWages(String monthlyWages) {
        MonthlyWages = monthlyWages;
    }
}
