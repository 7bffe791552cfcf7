package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class UserBaseInfo {
    private int UserId;
    private String HeadImageUrl;
    private String Nickname;

    public String getHeadImageUrl() {
        return ApiClient.resolveImageUrl(HeadImageUrl);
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

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
