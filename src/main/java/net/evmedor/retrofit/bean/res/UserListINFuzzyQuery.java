/*
 * One row of a user query result: identity, location, signature, counters and flags, exposed
 * through getters and setters. The head image getter passes the stored path through
 * ApiClient.resolveImageUrl; everything else is returned as stored, so string fields may be null.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class UserListINFuzzyQuery {
    private int BeFocusedCount;
    /**
     * Public, unlike the other fields, so it can be read or written directly as well as through
     * getActivityLevel and setActivityLevel.
     */
    public int ActivityLevel;
    private int CityId;
    private long Newrow;
    private int UserId;
    private String Nickname;
    private String City;
    private String Province;
    private String Signature;
    private String HeadImageUrl;
    /**
     * A byte code; no value of it is interpreted in this class.
     */
    private byte VerifiedState;
    private boolean HasFollow;
    /**
     * Lowercase and uninitialised, so it starts false; its setter needs this.needShowCheckMore
     * because the parameter has the same name.
     */
    private boolean needShowCheckMore;
    public int getActivityLevel() {
        return ActivityLevel;
    }

    public int getBeFocusedCount() {
        return BeFocusedCount;
    }

    public String getCity() {
        return City;
    }

    public int getCityId() {
        return CityId;
    }

    /**
     * The setter stores the raw path and only this getter applies ApiClient.resolveImageUrl, so
     * reading the value and writing it back puts a resolved path into the field.
     */
    public String getHeadImageUrl() {
        return ApiClient.resolveImageUrl(HeadImageUrl);
    }

    public long getNewrow() {
        return Newrow;
    }

    public String getNickname() {
        return Nickname;
    }

    public String getProvince() {
        return Province;
    }

    public String getSignature() {
        return Signature;
    }

    public int getUserId() {
        return UserId;
    }

    public byte getVerifiedState() {
        return VerifiedState;
    }

    public boolean isHasFollow() {
        return HasFollow;
    }

    public boolean isNeedShowCheckMore() {
        return needShowCheckMore;
    }

    public void setActivityLevel(int activityLevel) {
        ActivityLevel = activityLevel;
    }

    public void setBeFocusedCount(int beFocusedCount) {
        BeFocusedCount = beFocusedCount;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public void setHasFollow(boolean hasFollow) {
        HasFollow = hasFollow;
    }

    public void setHeadImageUrl(String headImageUrl) {
        HeadImageUrl = headImageUrl;
    }

    public void setNeedShowCheckMore(boolean needShowCheckMore) {
        this.needShowCheckMore = needShowCheckMore;
    }

    public void setNewrow(long newrow) {
        Newrow = newrow;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setVerifiedState(byte verifiedState) {
        VerifiedState = verifiedState;
    }
}
