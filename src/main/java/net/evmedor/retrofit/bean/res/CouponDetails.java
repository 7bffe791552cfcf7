/*
 * Holds the full details of one user coupon: who checked and distributed it, its name, number,
 * type, value and precondition, its validity window and use time, the owner's ids, contact and
 * class info, and how it is used. Most getters return fields as stored. The time getters reshape
 * the stored time strings for display and return an empty string when a time is null or empty, and
 * the head image getter passes its path through ApiClient.resolveImageUrl. Setters store exactly
 * what they are given, so this formatting is redone on each read.
 */
package net.evmedor.retrofit.bean.res;

import android.text.TextUtils;

import apiconfig.ApiClient;

public class CouponDetails {


    /**
     * CheckAreaSchool : 北京
     * CheckUserId : 18
     * CouponId : 155
     * CouponName : test
     * CouponNo : OM315996
     * EndTime : 2016-04-14 16:03:29.697
     * HeadImageUrl :
     * IsExpired : false
     * PreconditionValue : 0
     * SchoolName : null
     * StartTime : 2016-03-14 16:03:29.697
     * StudentsClasssInfo : null
     * Type : 4
     * UseTime : 2000-01-01 00:00:00.
     * UserCouponId : 11828
     * UserId : 371
     * Value : 0
     * WayName : 扫码
     */

    private String CheckAreaSchool;
    private int CheckUserId;
    private String CheckUserName;
    private int CouponId;
    private String CouponName;
    private String CouponNo;
    private String DistributeUserName;
    private String EndTime;
    /**
     * Read through isExpired and written through setExpired, without the Is prefix; HadUsed keeps
     * its full name in isHadUsed and setHadUsed.
     */
    private boolean IsExpired;
    private boolean HadUsed;
    private String HeadImageUrl;
    private String MobileNo;
    private String Nickname;
    private int PreconditionValue;
    private String SchoolName;
    private String StartTime;
    private StudentsClasssInfo StudentsClasssInfo;
    private int Type;
    private String UseTime;
    private int UserCouponId;
    private int UserId;
    private int Value;
    private int Way;
    private String WayName;

    /**
     * Keeps only the part before the first space and turns dashes into dots, so 'YYYY-MM-DD
     * hh:mm:ss.fff' gives 'YYYY.MM.DD'. A value with no space is treated as all date, so every
     * dash in it is replaced.
     */
    public String getEndDay() {
        if (TextUtils.isEmpty(EndTime)) {
            return "";
        }
        return EndTime.split(" ")[0].replace("-", ".");
    }

    /**
     * Cuts the fraction at the first '.' before replacing dashes; doing the replacement first
     * would make that cut land inside the date. 'YYYY-MM-DD hh:mm:ss.fff' becomes 'YYYY.MM.DD
     * hh:mm:ss', and a value without '.' only has its dashes replaced.
     */
    public String getEndTime() {
        if (TextUtils.isEmpty(EndTime)) {
            return "";
        }
        if (EndTime.contains(".")) {
            return EndTime.substring(0, EndTime.indexOf(".")).replace("-", ".");
        }
        return EndTime.replace("-", ".");
    }

    /**
     * Same shaping as getEndDay, applied to StartTime.
     */
    public String getStartDay() {
        if (TextUtils.isEmpty(StartTime)) {
            return "";
        }
        return StartTime.split(" ")[0].replace("-", ".");
    }

    /**
     * Same shaping as getEndTime, applied to StartTime. The StartTime getters in
     * CouponAdvertisement and CouponListOfAuthorized keep the dashes instead.
     */
    public String getStartTime() {
        if (TextUtils.isEmpty(StartTime)) {
            return "";
        }
        if (StartTime.contains(".")) {
            return StartTime.substring(0, StartTime.indexOf(".")).replace("-", ".");
        }
        return StartTime.replace("-", ".");
    }

    /**
     * Only drops the part from the first '.' onward and keeps the dashes, so 'YYYY-MM-DD
     * hh:mm:ss.fff' becomes 'YYYY-MM-DD hh:mm:ss'. A value ending in '.' simply loses that dot.
     */
    public String getUseTime() {
        if (TextUtils.isEmpty(UseTime)) {
            return "";
        }
        if (UseTime.contains(".")) {
            return UseTime.substring(0, UseTime.indexOf("."));
        } else {
            return UseTime;
        }
    }

    public String getCheckAreaSchool() {
        return CheckAreaSchool;
    }

    public int getCheckUserId() {
        return CheckUserId;
    }

    public String getCheckUserName() {
        return CheckUserName;
    }

    public int getCouponId() {
        return CouponId;
    }

    public String getCouponName() {
        return CouponName;
    }

    public String getCouponNo() {
        return CouponNo;
    }

    public String getDistributeUserName() {
        return DistributeUserName;
    }

    /**
     * Passes the stored path through ApiClient.resolveImageUrl on each call, whether or not it is
     * empty or null.
     */
    public String getHeadImageUrl() {
        return ApiClient.resolveImageUrl(HeadImageUrl);
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public String getNickname() {
        return Nickname;
    }

    public int getPreconditionValue() {
        return PreconditionValue;
    }

    public String getSchoolName() {
        return SchoolName;
    }


    public StudentsClasssInfo getStudentsClasssInfo() {
        return StudentsClasssInfo;
    }

    public int getType() {
        return Type;
    }

    public int getUserCouponId() {
        return UserCouponId;
    }

    public int getUserId() {
        return UserId;
    }

    public int getValue() {
        return Value;
    }

    public int getWay() {
        return Way;
    }

    public String getWayName() {
        return WayName;
    }

    public boolean isExpired() {
        return IsExpired;
    }


    public void setCheckAreaSchool(String CheckAreaSchool) {
        this.CheckAreaSchool = CheckAreaSchool;
    }

    public boolean isHadUsed() {
        return HadUsed;
    }

    public void setHadUsed(boolean hadUsed) {
        HadUsed = hadUsed;
    }

    public void setCheckUserId(int CheckUserId) {
        this.CheckUserId = CheckUserId;
    }

    public void setCheckUserName(String CheckUserName) {
        this.CheckUserName = CheckUserName;
    }

    public void setCouponId(int CouponId) {
        this.CouponId = CouponId;
    }

    public void setCouponName(String CouponName) {
        this.CouponName = CouponName;
    }

    public void setCouponNo(String CouponNo) {
        this.CouponNo = CouponNo;
    }

    public void setDistributeUserName(String DistributeUserName) {
        this.DistributeUserName = DistributeUserName;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setExpired(boolean IsExpired) {
        this.IsExpired = IsExpired;
    }

    public void setHeadImageUrl(String HeadImageUrl) {
        this.HeadImageUrl = HeadImageUrl;
    }

    public void setMobileNo(String MobileNo) {
        this.MobileNo = MobileNo;
    }

    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }

    public void setPreconditionValue(int PreconditionValue) {
        this.PreconditionValue = PreconditionValue;
    }

    public void setSchoolName(String SchoolName) {
        this.SchoolName = SchoolName;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public void setStudentsClasssInfo(StudentsClasssInfo StudentsClasssInfo) {
        this.StudentsClasssInfo = StudentsClasssInfo;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public void setUseTime(String UseTime) {
        this.UseTime = UseTime;
    }

    public void setUserCouponId(int UserCouponId) {
        this.UserCouponId = UserCouponId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public void setValue(int Value) {
        this.Value = Value;
    }

    public void setWay(int Way) {
        this.Way = Way;
    }

    public void setWayName(String WayName) {
        this.WayName = WayName;
    }
}
