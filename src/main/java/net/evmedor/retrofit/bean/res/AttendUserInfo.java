/*
 * Holds one user's profile and score figures as a plain bean in which each private field has a
 * getter and setter, and two getters change their value on the way out. It implements
 * Serializable, and every field is a primitive or a String, so a whole instance can go through
 * Java object serialization.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

import apiconfig.ApiClient;

public class AttendUserInfo implements Serializable {

    private int ActivityLevel;

    private String AuthInfo;

    private int CommunicationScore;

    private int CompleteRate;

    /**
     * Both flags default to false when never set.
     */
    private boolean HadAddV;

    private boolean HasFollow;

    private String HeadImgUrl;

    private String NickName;

    private int QualityScore;

    private String SignatureInfo;

    private int UserId;

    public int getActivityLevel() {
        return ActivityLevel;
    }

    public void setActivityLevel(int activityLevel) {
        ActivityLevel = activityLevel;
    }

    public String getAuthInfo() {
        return AuthInfo;
    }

    public void setAuthInfo(String authInfo) {
        AuthInfo = authInfo;
    }

    public int getCommunicationScore() {
        return CommunicationScore;
    }

    public void setCommunicationScore(int communicationScore) {
        CommunicationScore = communicationScore;
    }

    public int getCompleteRate() {
        return CompleteRate;
    }

    public void setCompleteRate(int completeRate) {
        CompleteRate = completeRate;
    }

    public boolean isHadAddV() {
        return HadAddV;
    }

    public void setHadAddV(boolean hadAddV) {
        HadAddV = hadAddV;
    }

    public boolean isHasFollow() {
        return HasFollow;
    }

    public void setHasFollow(boolean hasFollow) {
        HasFollow = hasFollow;
    }

    /**
     * Returns the stored value passed through ApiClient.resolveImageUrl, so what is read back can
     * differ from what setHeadImgUrl stored, and copying it into another instance through getter
     * and setter resolves it a second time.
     */
    public String getHeadImgUrl() {
        return ApiClient.resolveImageUrl(HeadImgUrl);
    }

    public void setHeadImgUrl(String headImgUrl) {
        HeadImgUrl = headImgUrl;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public int getQualityScore() {
        return QualityScore;
    }

    public void setQualityScore(int qualityScore) {
        QualityScore = qualityScore;
    }

    /**
     * Maps a null signature to an empty string without writing it back, so the field stays null
     * while callers never receive null from this getter.
     */
    public String getSignatureInfo() {
        return SignatureInfo==null?"":SignatureInfo;
    }

    public void setSignatureInfo(String signatureInfo) {
        SignatureInfo = signatureInfo;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
