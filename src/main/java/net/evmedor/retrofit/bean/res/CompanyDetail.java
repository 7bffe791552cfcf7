/*
 * Extends CompanyItem with a detailed address, a jobs count and a flag for whether the company has
 * been collected. A detail view therefore carries all Company and CompanyItem data plus these
 * three values.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 企业详情信息
 */
public class CompanyDetail extends CompanyItem {

    private String DetailedAddress;
    private int JobsCount;
    private boolean HasCollected;

    public String getDetailedAddress() {
        return DetailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        DetailedAddress = detailedAddress;
    }

    public int getJobsCount() {
        return JobsCount;
    }

    public void setJobsCount(int jobsCount) {
        JobsCount = jobsCount;
    }

    public boolean isHasCollected() {
        return HasCollected;
    }

    public void setHasCollected(boolean hasCollected) {
        HasCollected = hasCollected;
    }
}
