/*
 * Profile summary for one user: follow and UserHadV flags, id, nickname, head image, real-name
 * state, sex, four int scores, a description and a certification message. Every accessor passes
 * its value straight through except getHeadImageUrl, which resolves the stored path through
 * ApiClient on each read. The scores are stored with no range check, so any value given to a
 * setter is kept.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class MicroResumeDetails {

    private boolean HasFollow;
    private boolean UserHadV;
    private int UserId;
    private String Nickname;
    private String HeadImageUrl;

    /**
     * Stored as a byte, with its setter and getter placed at the end of the class; no check is
     * made on which codes are allowed.
     */
    private byte RealNameState;

    /**
     * Sex is held as free text rather than a code, so comparisons must match the exact string.
     */
    private String Sex;
    private int Reputation;
    /**
     * FinishRate is an int, and no scaling or rounding is done here.
     */
    private int FinishRate;
    private int QualityScore;
    private int CommunicationScore;
    private String Description;
    /**
     * Has a setter and getter placed among the other getters; both pass the text through
     * unchanged.
     */
    private String PublicCertifiedMessage;



    public boolean isHasFollow() {
        return HasFollow;
    }

    public int getCommunicationScore() {
        return CommunicationScore;
    }

    public String getDescription() {
        return Description;
    }

    public int getFinishRate() {
        return FinishRate;
    }

    /**
     * Unlike the other getters, the result can differ from the stored field. The raw path is kept
     * and the ApiClient helper builds the returned string, so setHeadImageUrl followed by
     * getHeadImageUrl need not return the same text.
     */
    public String getHeadImageUrl() {
        return ApiClient.resolveImageUrl(HeadImageUrl);
    }

    public String getNickname() {
        return Nickname;
    }

    public void setPublicCertifiedMessage(String publicCertifiedMessage) {
        PublicCertifiedMessage = publicCertifiedMessage;
    }

    public String getPublicCertifiedMessage() {
        return PublicCertifiedMessage;
    }

    public int getQualityScore() {
        return QualityScore;
    }

    public int getReputation() {
        return Reputation;
    }

    public String getSex() {
        return Sex;
    }

    public int getUserId() {
        return UserId;
    }

    public boolean isUserHadV() {
        return UserHadV;
    }









    public void setCommunicationScore(int communicationScore) {
        CommunicationScore = communicationScore;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setFinishRate(int finishRate) {
        FinishRate = finishRate;
    }

    public void setHasFollow(boolean hasFollow) {
        HasFollow = hasFollow;
    }

    public void setHeadImageUrl(String headImageUrl) {
        HeadImageUrl = headImageUrl;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }


    public void setQualityScore(int qualityScore) {
        QualityScore = qualityScore;
    }

    public void setReputation(int reputation) {
        Reputation = reputation;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setUserHadV(boolean userHadV) {
        UserHadV = userHadV;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setRealNameState(byte realNameState) {
        RealNameState = realNameState;
    }

    public byte getRealNameState() {
        return RealNameState;
    }
}
