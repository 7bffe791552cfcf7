/*
 * Holds a short user profile (image path, level, nickname, id and the HadV flag) as plain fields
 * with getters and setters. Only the head image getter changes its value; every other accessor
 * reads or writes its field directly.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class UserBriefForTalk {
    private String HeadImageUrl;
    private int Level;
    private String NickName;
    private int UserId;
    private boolean HadV;

    /**
     * Returns the stored path after ApiClient.resolveImageUrl, while setHeadImageUrl keeps the raw
     * value.
     */
    public String getHeadImageUrl() {
        return ApiClient.resolveImageUrl(HeadImageUrl);
    }

    public int getLevel() {
        return Level;
    }

    public String getNickName() {
        return NickName;
    }

    public int getUserId() {
        return UserId;
    }

    public boolean isHadV() {
        return HadV;
    }

    public void setHadV(boolean hadV) {
        HadV = hadV;
    }

    public void setHeadImageUrl(String headImageUrl) {
        HeadImageUrl = headImageUrl;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
