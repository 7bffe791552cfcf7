/*
 * Holds the teacher fields that VideoTeacherBrief builds on: duty, head image, name and user id.
 * Only the head image getter changes data, using ApiClient.resolveImageUrl. Unlike VideoTeacher,
 * this class is not Serializable.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class VideoTeacherBase {

    /**
     * 身份
     */
    private String Duty;

    /**
     * 身份
     */
    public String getDuty() {
        return Duty;
    }

    /**
     * 身份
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
        // Resolved on each read and stored raw by the setter.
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
}
