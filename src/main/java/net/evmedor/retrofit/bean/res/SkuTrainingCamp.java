/*
 * Holds one training-camp item: ranking, course type, creator, id, link, picture, sort value,
 * titles and teacher details. The picture getter and the teacher head image getter pass the stored
 * value through ApiClient.resolveImageUrl on every call. All other accessors return or store
 * values directly.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class SkuTrainingCamp {
    private long Ranking;
    private byte SkuCourseType;
    private int SkuCreateUser;
    private int SkuId;
    private String SkuLink;
    private String SkuPicture;
    private int SkuSort;
    private String SkuSubtitle;
    private String SkuTitle;
    private String TeacherHeadImageUrl;
    private String TeacherNickname;

    public long getRanking() {
        return Ranking;
    }

    public byte getSkuCourseType() {
        return SkuCourseType;
    }

    public int getSkuCreateUser() {
        return SkuCreateUser;
    }

    public int getSkuId() {
        return SkuId;
    }

    public String getSkuLink() {
        return SkuLink;
    }

    /**
     * Unlike SignupInfo.getHeadImageUrl there is no null or prefix check here: every stored value,
     * null included, goes to resolveImageUrl, and the result depends on that method.
     */
    public String getSkuPicture() {
        return ApiClient.resolveImageUrl(SkuPicture);
    }

    public int getSkuSort() {
        return SkuSort;
    }

    public String getSkuSubtitle() {
        return SkuSubtitle;
    }

    public String getSkuTitle() {
        return SkuTitle;
    }

    public String getTeacherHeadImageUrl() {
        return ApiClient.resolveImageUrl(TeacherHeadImageUrl);
    }

    public String getTeacherNickname() {
        return TeacherNickname;
    }

    public void setRanking(long ranking) {
        Ranking = ranking;
    }

    public void setSkuCourseType(byte skuCourseType) {
        SkuCourseType = skuCourseType;
    }

    public void setSkuCreateUser(int skuCreateUser) {
        SkuCreateUser = skuCreateUser;
    }

    public void setSkuId(int skuId) {
        SkuId = skuId;
    }

    public void setSkuLink(String skuLink) {
        SkuLink = skuLink;
    }

    /**
     * Stores the raw value, and the resolved form is produced only when it is read, so
     * getSkuPicture may differ from what was set here.
     */
    public void setSkuPicture(String skuPicture) {
        SkuPicture = skuPicture;
    }

    public void setSkuSort(int skuSort) {
        SkuSort = skuSort;
    }

    public void setSkuSubtitle(String skuSubtitle) {
        SkuSubtitle = skuSubtitle;
    }

    public void setSkuTitle(String skuTitle) {
        SkuTitle = skuTitle;
    }

    public void setTeacherHeadImageUrl(String teacherHeadImageUrl) {
        TeacherHeadImageUrl = teacherHeadImageUrl;
    }

    public void setTeacherNickname(String teacherNickname) {
        TeacherNickname = teacherNickname;
    }
}
