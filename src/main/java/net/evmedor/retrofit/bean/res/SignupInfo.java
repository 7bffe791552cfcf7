/*
 * Holds one sign-up record: class, school area, student, contact number, payment flag and a head
 * image path. Most getters return stored values; getHeadImageUrl alone normalizes its value, and
 * SignupData extends this class with more fields.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class SignupInfo {

    private String AreaSchool;
    private int ClassId;
    private String ClassName;
    private String CreationTime;
    private String HeadImageUrl;
    private int SignupId;
    private int UserId;
    private boolean IsPaid;
    private String StudentName;
    private String MobileNo;//电话号码

    public String getAreaSchool() {
        return AreaSchool;
    }

    public int getClassId() {
        return ClassId;
    }

    public String getClassName() {
        return ClassName;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    /**
     * Returns an empty string for null. A value starting with uppercase C is passed through
     * ApiClient.resolveImageUrl, and any other value, including one starting with lowercase c, is
     * returned unchanged. For example, a stored value beginning with C comes back resolved, while
     * one beginning with any other character comes back as stored.
     */
    public String getHeadImageUrl() {
        if (HeadImageUrl==null){
            return "";
        }
        if (HeadImageUrl.startsWith("C")){
            return ApiClient.resolveImageUrl(HeadImageUrl);
        }
        return HeadImageUrl;
    }

    public int getSignupId() {
        return SignupId;
    }

    public int getUserId() {
        return UserId;
    }

    public boolean isPaid() {
        return IsPaid;
    }

    public void setAreaSchool(String areaSchool) {
        this.AreaSchool = areaSchool;
    }

    public void setClassId(int classId) {
        this.ClassId = classId;
    }

    public void setClassName(String className) {
        this.ClassName = className;
    }

    public void setCreationTime(String creationTime) {
        this.CreationTime = creationTime;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.HeadImageUrl = headImageUrl;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    /**
     * The setter is named setIsPaid while the getter is isPaid; both act on the IsPaid field.
     */
    public void setIsPaid(boolean isPaid) {
        this.IsPaid = isPaid;
    }

    public void setSignupId(int signupId) {
        this.SignupId = signupId;
    }

    public void setUserId(int userId) {
        this.UserId = userId;
    }
}
