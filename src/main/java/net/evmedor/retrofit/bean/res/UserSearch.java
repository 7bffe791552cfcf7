/*
 * One user entry for search or follow lists: image path, name, id, level, native city, focus time,
 * signature, and flags for focus, verification state and blacklisting. Accessors come as getter
 * and setter pairs and mostly read or write fields directly.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class UserSearch {
    private String HeadImgUrl;
    private String UserName;
    private int UserId;
    private int ActivityLevel;
    private String NativeCityName;
    /**
     * FocusTime is kept as a string; it is neither parsed nor validated here.
     */
    private String FocusTime;
    private String Signature;
    private boolean HadFocus;
    private byte VerifiedState;
    private boolean IsBlacklisted;

    public boolean isBlacklisted() {
        return IsBlacklisted;
    }

    public void setBlacklisted(boolean blacklisted) {
        IsBlacklisted = blacklisted;
    }

    public byte getVerifiedState() {
        return VerifiedState;
    }

    public void setVerifiedState(byte verifiedState) {
        VerifiedState = verifiedState;
    }

    public boolean isHadFocus() {
        return HadFocus;
    }

    public void setHadFocus(boolean hadFocus) {
        HadFocus = hadFocus;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getFocusTime() {
        return FocusTime;
    }

    public void setFocusTime(String focusTime) {
        FocusTime = focusTime;
    }

    /**
     * Returns the stored path after ApiClient.resolveImageUrl; the field keeps the raw value from
     * setHeadImgUrl.
     */
    public String getHeadImgUrl() {
        return ApiClient.resolveImageUrl(HeadImgUrl);
    }

    public void setHeadImgUrl(String headImgUrl) {
        HeadImgUrl = headImgUrl;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getActivityLevel() {
        return ActivityLevel;
    }

    public void setActivityLevel(int activityLevel) {
        ActivityLevel = activityLevel;
    }

    /**
     * Null becomes "", so the city can be shown without a check; other string getters here, such
     * as getSignature and getFocusTime, can still return null.
     */
    public String getNativeCityName() {
        return NativeCityName == null ? "" : NativeCityName;
    }

    public void setNativeCityName(String nativeCityName) {
        NativeCityName = nativeCityName;
    }
}
