/*
 * Serializable user profile whose getters normalise stored strings for display, while the setters
 * store whatever they are given. Several getters replace null with an empty string, and the auth
 * and mobile getters also treat the literal "保密" as empty. getSensitiveMobileNo masks the middle
 * digits of an 11-character number. getSex writes its fallback back into the field, so a null sex
 * becomes an empty string the first time it is read.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;
import java.util.List;

import apiconfig.ApiClient;

public class UserInfo implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String Auth;
    private String City;
    private String Email;
    private String HeadImageUrl;
    private String InviteCode;
    private String MobileNo;
    private String Nickname;
    private String Province;
    private String Sex;
    private String Signature;
    private SelectedIdentityTag SelectedTag;
    private String UdAreaSchool;
    /**
     * ActivityLevel, UserId and Money are protected so subclasses can reach them; UserId and Money
     * are boxed and can be null, unlike the int level.
     */
    protected int ActivityLevel;
    protected Integer UserId;
    protected Integer Money;
    /**
     * Package-private and explicitly false, so a freshly constructed instance reports not verified
     * until setVerified is called.
     */
    boolean Verified = false;
    private List<Tag> SelectedTopicTag;

    private boolean AllowNetpageLogin;
    private String AreaSchool;

    public UserInfo() {
    }

    /**
     * Null, an empty string and the literal "保密" all map to "", so callers can show the result
     * without a null or placeholder check.
     */
    public String getAuth() {
        return Auth == null || Auth.length() == 0 || Auth.equals("保密") ? "" : Auth;
    }

    /**
     * Only values starting with "C" go through ApiClient.resolveImageUrl; any other value is
     * returned unchanged, and null becomes "".
     */
    public String getHeadImageUrl() {
        if (HeadImageUrl == null)
            return "";
        else if (HeadImageUrl.startsWith("C"))
            return ApiClient.resolveImageUrl(HeadImageUrl);

        return HeadImageUrl;
    }

    public String getMobileNo() {
        return MobileNo == null || MobileNo.equals("保密") ? "" : MobileNo;
    }

    /**
     * Example: "12345678901" has length 11 and becomes "123" + "****" + "8901", keeping the first
     * three and last four characters. Numbers of any other length are returned whole, and null or
     * "保密" give "".
     */
    public String getSensitiveMobileNo() {
        return MobileNo == null || MobileNo.equals("保密") ? ""
                : MobileNo.length() == 11 ? MobileNo.substring(0, 3) + "****" + MobileNo.substring(7) : MobileNo;
    }

    /**
     * Unlike the other null-safe getters, this one stores "" into the field, so later reads and
     * serialization see "" rather than null.
     */
    public String getSex() {

        if (Sex == null) {

            Sex = "";
        }

        return Sex;
    }

    public int getActivityLevel() {
        return ActivityLevel;
    }

    public String getAreaSchool() {
        return AreaSchool;
    }

    public String getCity() {
        return City == null ? "" : City;
    }

    public String getEmail() {
        return Email == null ? "" : Email;
    }

    public String getInviteCode() {
        return InviteCode;
    }

    public Integer getMoney() {
        return Money;
    }

    public String getNickname() {
        return Nickname == null ? "" : Nickname;
    }

    public String getProvince() {
        return Province == null ? "" : Province;
    }

    public SelectedIdentityTag getSelectedTag() {
        return SelectedTag;
    }

    public List<Tag> getSelectedTopicTag() {
        return SelectedTopicTag;
    }

    public String getSignature() {
        return Signature;
    }

    public String getUdAreaSchool() {
        return UdAreaSchool;
    }

    public Integer getUserId() {
        return UserId;
    }

    public boolean isAllowNetpageLogin() {
        return AllowNetpageLogin;
    }

    public boolean isVerified() {
        return Verified;
    }

    public void setActivityLevel(int activityLevel) {
        ActivityLevel = activityLevel;
    }

    public void setAllowNetpageLogin(boolean allowNetpageLogin) {
        AllowNetpageLogin = allowNetpageLogin;
    }

    public void setAreaSchool(String areaSchool) {
        AreaSchool = areaSchool;
    }

    public void setAuth(String auth) {
        Auth = auth;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setHeadImageUrl(String headImageUrl) {
        HeadImageUrl = headImageUrl;
    }

    public void setInviteCode(String inviteCode) {
        InviteCode = inviteCode;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public void setMoney(Integer money) {
        Money = money;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public void setSelectedTag(SelectedIdentityTag selectedTag) {
        SelectedTag = selectedTag;
    }

    public void setSelectedTopicTag(List<Tag> selectedTopicTag) {
        SelectedTopicTag = selectedTopicTag;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public void setUdAreaSchool(String udAreaSchool) {
        UdAreaSchool = udAreaSchool;
    }

    public void setUserId(Integer userId) {
        UserId = userId;
    }

    public void setVerified(boolean verified) {
        Verified = verified;
    }
}
