/*
 * Minimal user record of image path, nickname, mobile number and id. The head image getter returns
 * the stored path after ApiClient.resolveImageUrl, while the setter keeps the raw value; the other
 * accessors read and write fields directly, with no null handling.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class UserInfoBrief{
    
    private String HeadImageUrl;
    private String Nickname;
    private String MobileNo;
    private int UserId;

    public String getHeadImageUrl() {
        return  ApiClient.resolveImageUrl(HeadImageUrl);
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public String getNickname() {
        return Nickname;
    }

    public int getUserId() {
        return UserId;
    }

    public void setHeadImageUrl(String headImageUrl) {
        HeadImageUrl = headImageUrl;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
