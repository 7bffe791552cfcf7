/*
 * Describes a user attending a project: verification and follow flags, ranking, head image,
 * nickname, level, user id, completion rate, quality and communication scores, Alipay account
 * number and project contract id. It is the base of AttendProjectItem, so each item also carries
 * every field here. All accessors read and write fields directly except the head image getter,
 * which resolves the stored URL through ApiClient.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class AttendProjectUser {
    //用户是否已认证
    private boolean UserHadV;
    //被报名者排名
    private long Ranking;
    //头像
    private String HeadImageUrl;
    //昵称
    private String NickName;
    //等级
    private int UserLevel;
    private int UserId;
    //任务完成率
    private int CompleteRate;
    //质量得分
    private int QualityScore;
    //沟通得分
    private int CommunicationScore;
    //支付宝账号
    private String AlipayCountNo;
    //当前用户是否已关注
    private boolean HasFollow;
    /**
     * Shares its name with fields in AttendProject and AttendProjectInfo, but these classes are
     * not linked to each other beyond that name.
     */
    private int ProjectContractId;

    public String getAlipayCountNo() {
        return AlipayCountNo;
    }

    public int getCommunicationScore() {
        return CommunicationScore;
    }

    public int getCompleteRate() {
        return CompleteRate;
    }

    /**
     * Passes the raw stored value through ApiClient.resolveImageUrl on each read, so the result
     * may differ from what setHeadImageUrl stored.
     */
    public String getHeadImageUrl() {
        return ApiClient.resolveImageUrl(HeadImageUrl);
    }

    public String getNickName() {
        return NickName;
    }

    public int getProjectContractId() {
        return ProjectContractId;
    }

    public int getQualityScore() {
        return QualityScore;
    }

    public long getRanking() {
        return Ranking;
    }

    public int getUserId() {
        return UserId;
    }

    public int getUserLevel() {
        return UserLevel;
    }

    public boolean isHasFollow() {
        return HasFollow;
    }

    public boolean isUserHadV() {
        return UserHadV;
    }

    public void setAlipayCountNo(String alipayCountNo) {
        AlipayCountNo = alipayCountNo;
    }

    public void setCommunicationScore(int communicationScore) {
        CommunicationScore = communicationScore;
    }

    public void setCompleteRate(int completeRate) {
        CompleteRate = completeRate;
    }

    public void setHasFollow(boolean hasFollow) {
        HasFollow = hasFollow;
    }

    public void setHeadImageUrl(String headImageUrl) {
        HeadImageUrl = headImageUrl;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setProjectContractId(int projectContractId) {
        ProjectContractId = projectContractId;
    }

    public void setQualityScore(int qualityScore) {
        QualityScore = qualityScore;
    }

    public void setRanking(long ranking) {
        Ranking = ranking;
    }

    public void setUserHadV(boolean userHadV) {
        UserHadV = userHadV;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setUserLevel(int userLevel) {
        UserLevel = userLevel;
    }
}
