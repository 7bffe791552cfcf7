package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

/**
 * 详细沟通信息
 */
public class IxbeLorDetail extends IxbeLor {

    /**
     * Protected, so subclasses of this class can read them directly, unlike the private fields in
     * IxbeLorBrief.
     */
    protected String CompanyName;
    protected String HeadImg; //用戶头像
    protected String JobName;//职位名称
    protected String Nickname;

    public String getCompanyName() {
        return CompanyName;
    }

    /**
     * Resolved through ApiClient on read, while setHeadImg stores the raw value.
     */
    public String getHeadImg() {
        return ApiClient.resolveImageUrl(HeadImg);
    }

    public String getJobName() {
        return JobName;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }
}
