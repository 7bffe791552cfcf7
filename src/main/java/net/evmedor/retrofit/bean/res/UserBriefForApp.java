package net.evmedor.retrofit.bean.res;

public class UserBriefForApp extends UserBaseInfo {
    public String MobileNo;

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }
}
