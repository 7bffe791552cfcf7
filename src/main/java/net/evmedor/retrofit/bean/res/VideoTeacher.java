/*
 * Describes a video teacher: follower count, description, duty, head image, follow flag, name,
 * sex, user id and verification state. Only the head image getter changes data, passing the stored
 * string through ApiClient.resolveImageUrl. The class is Serializable with no declared
 * serialVersionUID, so changing its fields changes the computed id, and copies written before the
 * change can no longer be read.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

import apiconfig.ApiClient;

/**
 * 视频老师
 */
public class VideoTeacher implements Serializable {

    /**
     * 被关注人数
     */
    private int BeVisitedNum;

    /**
     * 被关注人数
     */
    public int getBeVisitedNum() {
        // A count as sent; it is not incremented here when HadFollow changes.
        return BeVisitedNum;
    }

    /**
     * 被关注人数
     */
    public void setBeVisitedNum(int value) {
        BeVisitedNum = value;
    }

    //=====================================================================================

    /**
     * 简介
     */
    private String Description;

    /**
     * 简介
     */
    public String getDescription() {
        return Description;
    }

    /**
     * 简介
     */
    public void setDescription(String value) {
        Description = value;
    }

    //=====================================================================================

    /**
     * 专业
     */
    private String Duty;

    /**
     * 专业
     */
    public String getDuty() {
        return Duty;
    }

    /**
     * 专业
     */
    public void setDuty(String value) {
        Duty = value;
    }

    //=====================================================================================

    /**
     * 头像
     */
    private String HeadImgUrl;

    /**
     * 头像
     */
    public String getHeadImgUrl() {
        // Resolved on each read, while the setter stores the raw string.
        return ApiClient.resolveImageUrl(HeadImgUrl);
    }

    /**
     * 头像
     */
    public void setHeadImgUrl(String value) {
        HeadImgUrl = value;
    }

    //=====================================================================================

    /**
     * 是否已关注
     */
    private boolean HadFollow;

    /**
     * 是否已关注
     */
    public boolean isHadFollow() {
        // Defaults to false until setHadFollow runs.
        return HadFollow;
    }

    /**
     * 是否已关注
     */
    public void setHadFollow(boolean value) {
        HadFollow = value;
    }

    //=====================================================================================

    /**
     * NickName
     */
    private String Name;

    /**
     * NickName
     */
    public String getName() {
        return Name;
    }

    /**
     * NickName
     */
    public void setName(String value) {
        Name = value;
    }

    //=====================================================================================

    /**
     * 性别(男真)
     */
    private boolean Sex;

    /**
     * 性别(男真)
     */
    public boolean isSex() {
        // true means male and false female. Since false is also the default, an unset teacher
        // reads as female.
        return Sex;
    }

    /**
     * 性别(男真)
     */
    public void setSex(boolean value) {
        Sex = value;
    }

    //=====================================================================================

    /**
     * 用户Id
     */
    private int UserId;

    /**
     * 用户Id
     */
    public int getUserId() {
        return UserId;
    }

    /**
     * 用户Id
     */
    public void setUserId(int value) {
        UserId = value;
    }

    //=====================================================================================

    /**
     * -1：未认证，1：待审核，2：通过，3：未通过，4：已禁用
     */
    private byte VerifiedState;

    /**
     * -1：未认证，1：待审核，2：通过，3：未通过，4：已禁用
     */
    public byte getVerifiedState() {
        // A byte code whose values fit in a byte. Code 2 means approved, so a check for approved
        // teachers compares with 2.
        return VerifiedState;
    }

    /**
     * -1：未认证，1：待审核，2：通过，3：未通过，4：已禁用
     */
    public void setVerifiedState(byte value) {
        VerifiedState = value;
    }
}
