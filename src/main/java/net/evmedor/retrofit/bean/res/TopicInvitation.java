/*
 * Describes one user entry in a topic invitation listing: user id, nickname, avatar, verification
 * state, activity level, answer and adopted counts, a score, a row number and a HadInvite flag.
 * Unlike TopicInvitationInfo, it is not Serializable. Only the avatar getter changes its value;
 * the other accessors pass fields through untouched.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class TopicInvitation {
    private int ActivityLV;
    private int AdoptedCount;
    private int AnswerCount;
    private boolean HadInvite;
    private String HeadImageUrl;
    private String Nickname;
    /**
     * Held as a long while the count fields are int, and stored and returned without change.
     */
    private long RowNum;
    /**
     * Read and written as a float, with no rounding or scaling in this class.
     */
    private float Score;
    private int UserId;
    private byte VerifiedState;

    public int getActivityLV() {
        return ActivityLV;
    }

    public int getAdoptedCount() {
        return AdoptedCount;
    }

    public int getAnswerCount() {
        return AnswerCount;
    }

    public String getHeadImageUrl() {
        // Resolution through ApiClient.resolveImageUrl happens on every read; setHeadImageUrl
        // keeps whatever string it receives.
        return ApiClient.resolveImageUrl(HeadImageUrl);
    }

    public String getNickname() {
        return Nickname;
    }

    public long getRowNum() {
        return RowNum;
    }

    public float getScore() {
        return Score;
    }

    public int getUserId() {
        return UserId;
    }

    public byte getVerifiedState() {
        return VerifiedState;
    }

    public boolean isHadInvite() {
        return HadInvite;
    }

    public void setActivityLV(int activityLV) {
        ActivityLV = activityLV;
    }

    public void setAdoptedCount(int adoptedCount) {
        AdoptedCount = adoptedCount;
    }

    public void setAnswerCount(int answerCount) {
        AnswerCount = answerCount;
    }

    public void setHadInvite(boolean hadInvite) {
        HadInvite = hadInvite;
    }

    public void setHeadImageUrl(String headImageUrl) {
        HeadImageUrl = headImageUrl;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public void setRowNum(long rowNum) {
        RowNum = rowNum;
    }

    public void setScore(float score) {
        Score = score;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setVerifiedState(byte verifiedState) {
        VerifiedState = verifiedState;
    }
}
