/*
 * Carries one user found by a consultation search: head image, Loaction, nickname and user id,
 * each with a getter and setter. The head image getter passes the stored value through
 * ApiClient.resolveImageUrl while the setter keeps it as given; the other accessors pass values
 * straight through.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

/**
 * 搜索结果
 */
public class ConsultSearchUser {


    private String HeadImageUrl;
    private String Loaction;
    private String NickName;
    private int UserId;

    public String getHeadImageUrl() {
        return ApiClient.resolveImageUrl(HeadImageUrl);
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.HeadImageUrl = headImageUrl;
    }

    public String getLoaction() {
        return Loaction;
    }

    public void setLoaction(String loaction) {
        this.Loaction = loaction;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        this.NickName = nickName;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        this.UserId = userId;
    }
}
